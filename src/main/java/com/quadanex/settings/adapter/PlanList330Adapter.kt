/*
 * Shows OrderData330 schedule entries as plan rows with a formatted time, a clean-mode label, a
 * repeat-days label and an enable switch. Turning the switch reports the new switch state and the
 * entry to the listener set through setPlanSwitchClickListener. The adapter does not change the
 * entry's enable field itself, so the listener has to update it.
 */
package com.quadanex.settings.adapter

import android.widget.Switch
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils

import timber.log.Timber

class PlanList330Adapter(data: MutableList<OrderData330>) :
	BaseQuickAdapter<OrderData330, BaseViewHolder>(R.layout.item_plan_list, data) {
	private var mListener: PlanSwitchClickListener? = null
	interface PlanSwitchClickListener {
		fun onSwitch(enable: Boolean, bean: OrderData330)
	}

	override fun convert(holder: BaseViewHolder, item: OrderData330) {
		holder.setText(R.id.tv_plan_time, TimeUtils.getFormatTime(context, item.hour, item.minute))
		// Mode 1 shows mopping, and mode 0 or any other value shows auto.
		holder.setText(
			R.id.tv_plan_mode,
			if (item.mode == 0) context.getString(R.string.control_clean_mode_auto)
			else if (item.mode == 1) context.getString(R.string.control_clean_mode_mopping)
			else context.getString(R.string.control_clean_mode_auto)
		)
		setWeekString(holder.getView(R.id.tv_plan_week), item)
		val material_switch = holder.getView<Switch>(R.id.plan_item_switch)
		material_switch.isChecked = item.enable == 1
		// The click listener runs after the switch has toggled, so isChecked is already the new
		// state when it is passed on.
		material_switch.setOnClickListener {
			if (mListener != null) {
				mListener!!.onSwitch(material_switch.isChecked, item)
			}
		}
	}

	/**
	 * When repeat is 1 and day is positive, day 127 shows the daily label, 62 the workday label
	 * and any other value the text from WeekUtils. Repeat 0 shows the not-repeat text, and in
	 * every other case the text view is left as it was.
	 */
	private fun setWeekString(textView: TextView, item: OrderData330) {
		val s = context.getString(R.string.settings_plan_clean_not_repeat)
		Timber.d("setWeekString " + item.day)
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

	fun setPlanSwitchClickListener(listener: PlanSwitchClickListener) {
		mListener = listener
	}
}
