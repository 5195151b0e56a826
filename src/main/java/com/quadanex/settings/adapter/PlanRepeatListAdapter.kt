/*
 * Lists PlanTimeInfo options as selectable rows showing the time text, with a tick image when
 * isChecked is set; resource id 0 clears the image for unchecked rows.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.PlanTimeInfo

class PlanRepeatListAdapter(data: MutableList<PlanTimeInfo>) :
	BaseQuickAdapter<PlanTimeInfo, BaseViewHolder>(R.layout.item_plan_select_list, data) {
	override fun convert(holder: BaseViewHolder, item: PlanTimeInfo) {
		holder.setText(R.id.item_select_name_text, item.time)
		holder.setImageResource(
			R.id.item_select_check_image,
			if (item.isChecked) R.mipmap.ic_tick_big else 0
		)
	}
}
