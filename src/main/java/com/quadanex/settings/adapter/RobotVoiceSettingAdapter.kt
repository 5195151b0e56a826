/*
 * Shows the available robot voices and marks which one is in use. A selected item gets the "using"
 * label and the theme background; any other item gets the "use" label and the pressed background.
 * A nonzero progress then replaces that label with a percentage. Taps on the item layout reach the
 * adapter's child-click listener.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.VoiceTypeBean

class RobotVoiceSettingAdapter(data: MutableList<VoiceTypeBean>) :
    BaseQuickAdapter<VoiceTypeBean, BaseViewHolder>(R.layout.item_robot_voice_setting, data) {

    init {
        // Registers the item layout so that taps on it are delivered through the adapter's
        // child-click callback.
        addChildClickViewIds(R.id.ll_voice_item_layout)
    }

    override fun convert(holder: BaseViewHolder, item: VoiceTypeBean) {
        holder.setText(
            R.id.item_name_text,
            item.name
        )
        if (item.isSelect) {
            holder.setText(
                R.id.tv_voice_use_text,
                context.getString(R.string.settings_device_voice_setting_using)
            )
            holder.setTextColor(
                R.id.tv_voice_use_text,
                context.resources.getColor(R.color.color_black)
            )
            holder.setBackgroundResource(
                R.id.ll_voice_item_layout,
                R.drawable.shape_bg_theme_color
            )
        } else {
            holder.setText(
                R.id.tv_voice_use_text,
                context.getString(R.string.settings_device_voice_setting_use)
            )
            holder.setTextColor(
                R.id.tv_voice_use_text,
                context.resources.getColor(R.color.color_black)
            )
            holder.setBackgroundResource(
                R.id.ll_voice_item_layout,
                R.drawable.shape_bg_theme_color_pressed
            )
        }
        // This must run after the select branch because it overwrites that label, e.g. progress 45
        // shows "45%"; a progress of 0 keeps the using/use text.
        if (item.progress != 0) {
            holder.setText(
                R.id.tv_voice_use_text,
                "${item.progress}%"
            )
        }
    }
}
