/*
 * Shows OrderData schedule entries as plan rows with time, mode, repeat days and an enable switch,
 * reporting switch clicks to a PlanSwitchClickListener along with the new state and the entry.
 * Each row is checked against the current map id in IotBase.currentDevProperties. A row for
 * another map is dimmed, and both the row and its switch are made non-clickable. The mode label
 * joins the preference type with either the whole-house text or the room names listed in
 * roomPreference.
 */
package com.quadanex.settings.adapter

import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils

import timber.log.Timber

class PlanListAdapter(data: MutableList<OrderData>) :
	BaseQuickAdapter<OrderData, BaseViewHolder>(R.layout.item_plan_list, data) {
	private var mListener: PlanSwitchClickListener? = null
	interface PlanSwitchClickListener {
		fun onSwitch(enable: Boolean, bean: OrderData)
	}

	override fun convert(holder: BaseViewHolder, item: OrderData) {
		holder.setText(R.id.tv_plan_time, TimeUtils.getFormatTime(context, item.hour, item.minute))
		holder.setText(R.id.tv_plan_mode, getModeText(item))
		setWeekString(holder.getView(R.id.tv_plan_week), item)
		val material_switch = holder.getView<Switch>(R.id.plan_item_switch)
		material_switch.isChecked = item.enable == 1
		material_switch.setOnClickListener {
			if (mListener != null) {
				mListener!!.onSwitch(material_switch.isChecked, item)
			}
		}
		// Both branches set alpha and clickability because rows are recycled, so a dimmed row
		// would otherwise stay dimmed after it is rebound to a plan for the current map.
		if (item.mapId != IotBase.currentDevProperties.current_map_id) {
			val itemView = holder.getView<ConstraintLayout>(R.id.item_plan_list)
			itemView.alpha = 0.3f
			itemView.isClickable = false
			material_switch.isClickable = false
		} else {
			val itemView = holder.getView<ConstraintLayout>(R.id.item_plan_list)
			itemView.alpha = 1f
			itemView.isClickable = true
			material_switch.isClickable = true
		}
	}

	private fun setWeekString(textView: TextView, item: OrderData) {
		val s = context.getString(R.string.settings_plan_clean_not_repeat)
		Timber.d("setWeekString " + item.day)
		// Day 127 shows the daily label and 62 the workday label, and other positive days are
		// formatted by WeekUtils. When repeat is 1 with a day of zero or below, the text is left
		// unchanged.
		if (item.repeat == 1 && item.day > 0) {
			textView.text =
				if (item.day == 127) context.getString(R.string.plan_daily)
				else if (item.day == 62) context.getString(R.string.plan_work_daily)
				else WeekUtils.getWeekString(context, item.day)
		}
		if (item.repeat == 0) {
			textView.text = context.getString(R.string.settings_plan_clean_not_repeat)
		}
	}

	/**
	 * preferType 1 gives the room label and any other value the common label. If isGlobal is 1 the
	 * clean-all text follows; otherwise the element at index 1 of each roomPreference entry is
	 * appended with a trailing space, so two rooms A and B give "<room> | A B ".
	 */
	private fun getModeText(item: OrderData): String {
		val roomName = StringBuilder()
		val preferType =
			if (item.preferType == 1) context.getString(R.string.control_clean_mode_room) else context.getString(
				R.string.control_home_common
			)
		if (item.isGlobal == 1) {
			roomName.append(context.getString(R.string.settings_plan_clean_all))
		} else if (item.roomPreference != null) {
			for (list in item.roomPreference!!) {
				// Each roomPreference entry must hold at least two elements, since index 1 is
				// read.
				roomName.append(list[1]).append(" ")
			}
		}
		return "$preferType | $roomName"
	}

	fun setPlanSwitchClickListener(listener: PlanSwitchClickListener) {
		mListener = listener
	}
}
