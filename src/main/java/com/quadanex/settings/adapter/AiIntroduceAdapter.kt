/*
 * Binds each AiIntroduceBean to one item_ai_introduce row, showing its image resource, its name
 * and its introduction text; BaseQuickAdapter handles inflating and recycling the rows.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.AiIntroduceBean

class AiIntroduceAdapter(data: MutableList<AiIntroduceBean>) :
	BaseQuickAdapter<AiIntroduceBean, BaseViewHolder>(R.layout.item_ai_introduce, data) {
	override fun convert(holder: BaseViewHolder, item: AiIntroduceBean) {
		holder.setImageResource(R.id.iv_ai_guide, item.resId)
		holder.setText(R.id.tv_ai_name, item.name)
		holder.setText(R.id.tv_ai_introduce, item.introduce)
	}
}
