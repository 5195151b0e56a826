/*
 * When invoked, it logs the mopping type and then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class MoppingRoutePublish(
    private val mop: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        // mop is used only in this log line, and the payload sent is msg unchanged, so a null
        // topic still logs before it throws.
        getEventViewModel().logEvent.postValue("发布--> 设置 拖地 类型 $mop")
        MqttManager.publish(setDeviceTopic!!, msg) // 往下发布设置拖地路线指令
    }
}
