/*
 * Lists CustomBean room entries, each row with a checkbox that writes the user's choice back into
 * the bean's check field as 1 or 0. It also shows the room name, a summary of mode, suction power
 * and water built from string resources, and a repeat or single-clean label. Clicks on the
 * checkbox view are also registered as child clicks, so the owner's child-click listener can react
 * to them.
 */
package com.quadanex.settings.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.mivevo.bean.CustomBean

class CustomRoomAdapter(data: MutableList<CustomBean>) :
	BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_list, data) {
	init {
		addChildClickViewIds(R.id.iv_custom_check)
	}

	override fun convert(holder: BaseViewHolder, item: CustomBean) {
		val checkBox = holder.getView<CheckBox>(R.id.iv_custom_check)
		checkBox.isChecked = item.check == 1
		checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, _: Boolean ->
			if (buttonView.isPressed) {
				item.check = if (buttonView.isChecked) 1 else 0
			}
		}
		holder.setText(R.id.tv_custom_room_name, item.roomName)
		holder.setText(R.id.tv_custom_clean, getCleanText(item))
		holder.setText(
			R.id.tv_custom_repeat,
			if (item.repeat == 1) context.getString(R.string.control_home_custom_clean_repeat) else context.getString(
				R.string.control_home_custom_clean
			)
		)
	}

	/**
	 * Mode 1 gives clean-and-mop, 2 gives mop and any other value clean; wind 1, 2 and 3 give
	 * stand, mid and strong and any other value quiet; water 1 gives water_2, 2 gives water_3 and
	 * any other value water_1. For example, mode 2, wind 3 and water 0 give "mop | strong |
	 * water_1" from those resources.
	 */
	private fun getCleanText(item: CustomBean): String {
		val sb = StringBuilder()
		sb.append(
			if (item.mode == 1)
				context.getString(R.string.control_home_status_clean_and_mop)
			else
				if (item.mode == 2)
					context.getString(R.string.control_home_status_mop)
				else
					context.getString(R.string.control_home_status_clean)
		).append(" | ")
		sb.append(
			if (item.wind == 1) context.getString(R.string.control_home_power_stand) else if (item.wind == 2) context.getString(
				R.string.control_home_power_mid
			) else if (item.wind == 3) context.getString(R.string.control_home_power_strong) else context.getString(
				R.string.control_home_power_quiet
			)
		).append(" | ")
		sb.append(
			if (item.water == 1) context.getString(R.string.control_home_water_2) else if (item.water == 2) context.getString(
				R.string.control_home_water_3
			) else context.getString(R.string.control_home_water_1)
		)
		return sb.toString()
	}
}
