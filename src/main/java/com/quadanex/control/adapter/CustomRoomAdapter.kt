/*
 * Binds each CustomBean to one row of a room list with a checkbox, the room name, a summary of the
 * cleaning settings and a repeat label. The checkbox shows item.check, and touches on it write
 * back into that same bean. isItemEnable is shared by every row: when it is false, all rows are
 * dimmed and their checkbox and layout are disabled on the next bind. setEnable only flips that
 * flag, so the caller must trigger a rebind (for example notifyDataSetChanged) before rows on
 * screen change.
 */
package com.quadanex.control.adapter

import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

class CustomRoomAdapter(data: MutableList<CustomBean>) : BaseQuickAdapter<CustomBean, BaseViewHolder>(
    R.layout.item_custom_room_list,
    data
) {

    /**
     * Read in convert for every row, so one value enables or disables the whole list at once.
     */
    var isItemEnable = true

    init {
        // Registers the checkbox so BaseQuickAdapter passes taps on it to the child-click listener
        // that the host sets.
        addChildClickViewIds(R.id.iv_custom_check)
    }

    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        val checkBox: CheckBox = holder.getView(R.id.iv_custom_check)
        checkBox.isChecked = item.check == 1
        // The listener is replaced on every bind, and isChecked is set just above before the old
        // one is removed. The isPressed guard means that assignment on a recycled view cannot
        // write into the previous item's check; only a real touch updates the bean.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                item.check = if (isChecked) 1 else 0
            }
        }

        holder.setText(R.id.tv_custom_room_name, item.roomName)
        holder.setText(R.id.tv_custom_clean, getCleanText(item))
        holder.setText(
            R.id.tv_custom_repeat,
            when (item.repeat) {
                // Only repeat == 1 picks the repeat label; 0 and any other value show the plain
                // label.
                1 -> context.getString(R.string.control_home_custom_clean_repeat)
                else -> context.getString(R.string.control_home_custom_clean)
            }
        )
        val layout: ConstraintLayout = holder.getView(R.id.cl_custom_item_layout)
        // Disabled rows stay visible at 20% opacity rather than being hidden.
        layout.alpha = if (isItemEnable) 1.0f else 0.2f
        layout.isEnabled = isItemEnable
        checkBox.isEnabled = isItemEnable
    }


    /**
     * Builds "mode | suction | water" from three ints: mode 1 shows all three parts, mode 2 shows
     * only water, and any other mode shows only suction. Wind 1, 2 and 3 map to the stand, mid and
     * strong labels, and anything else maps to quiet. Water 1 and 2 map to water_2 and water_3,
     * and anything else maps to water_1. For example, mode 1, wind 2 and water 0 give
     * "clean-and-mop | mid | water_1".
     */
    private fun getCleanText(item: CustomBean): String {
        var preText =
            when (item.mode) {
                1 -> {
                    "${context.getString(R.string.control_home_status_clean_and_mop)} | ${
                        when (item.wind) {
                            1 -> context.getString(R.string.control_home_power_stand)
                            2 -> context.getString(R.string.control_home_power_mid)
                            3 -> context.getString(R.string.control_home_power_strong)
                            else -> context.getString(R.string.control_home_power_quiet)
                        }
                    } | ${
                        when (item.water) {
                            1 -> context.getString(R.string.control_home_water_2)
                            2 -> context.getString(R.string.control_home_water_3)
                            else -> context.getString(R.string.control_home_water_1)
                        }
                    }"
                }
                2 -> {
                    "${context.getString(R.string.control_home_status_mop)} | ${
                        when (item.water) {
                            1 -> context.getString(R.string.control_home_water_2)
                            2 -> context.getString(R.string.control_home_water_3)
                            else -> context.getString(R.string.control_home_water_1)
                        }
                    }"
                }
                else -> {
                    "${context.getString(R.string.control_home_status_clean)} | ${
                        when (item.wind) {
                            1 -> context.getString(R.string.control_home_power_stand)
                            2 -> context.getString(R.string.control_home_power_mid)
                            3 -> context.getString(R.string.control_home_power_strong)
                            else -> context.getString(R.string.control_home_power_quiet)
                        }
                    }"
                }
            }
        return preText
    }



    /**
     * Does not refresh rows by itself.
     */
    fun setEnable(enable: Boolean) {
        this.isItemEnable = enable
    }

}
