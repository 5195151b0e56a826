/*
 * Binds each device to a row with its nickname and a voice switch. For devices whose status is 0,
 * the switch is disabled and the switch and name are greyed out. convert applies the switch state
 * and text on every bind, so recycled rows never keep another device's styling.
 */
package com.quadanex.mine.adapter

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.mine.R

class DevVoiceSetAdapter(data: MutableList<DeviceInfoResp>) : BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(R.layout.item_device_voice_setting,data){

    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        setSwitchState(item.status,holder.getView(R.id.switch_voice), holder.getView(R.id.tv_device_name))
        holder.setText(R.id.tv_device_name,item.nickname)
    }

    fun setSwitchState(status: Int, switchVoice: SwitchCompat, textView: TextView) {
        // Only status 0 gets the disabled styling; every other value, negatives included, is
        // treated as enabled.
        if (status == 0){
            switchVoice.isEnabled = false
            switchVoice.setThumbResource(R.drawable.switch_thumb_grey)
            switchVoice.setTrackResource(R.drawable.switch_track_grey)
            textView.setTextColor(ContextCompat.getColor(context, com.quadanex.common.R.color.color80FFFFFF))
        }else{
            switchVoice.isEnabled = true
            switchVoice.setThumbResource(R.drawable.switch_thumb)
            switchVoice.setTrackResource(R.drawable.switch_track)
            textView.setTextColor(ContextCompat.getColor(context, com.quadanex.common.R.color.textColorPrimary))
        }
        // Replaces any listener left on a recycled switch with one that does nothing, so toggling
        // it triggers no action from this adapter.
        switchVoice.setOnCheckedChangeListener { _, _ ->  }
    }

}
