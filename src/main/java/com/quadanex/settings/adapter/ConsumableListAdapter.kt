/*
 * Shows one item_consumable_list row per ConsumableBean, with its image, its name, its remaining
 * time and its percent as text; BaseQuickAdapter handles inflating, recycling and the list data.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.ConsumableBean

class ConsumableListAdapter(data: MutableList<ConsumableBean>) :
	BaseQuickAdapter<ConsumableBean, BaseViewHolder>(R.layout.item_consumable_list, data) {
	override fun convert(holder: BaseViewHolder, item: ConsumableBean) {
		holder.setImageResource(R.id.iv_consumable_image, item.resId)
		holder.setText(R.id.tv_consumable_name, item.name)
		holder.setText(R.id.tv_consumable_tip, item.remainTime)
		holder.setText(R.id.tv_consumable_percent, item.percent)
	}
}
