/*
 * No-argument callback that logs windLevel, then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetWindPublish(
    private val windLevel: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 设置风力 $windLevel")
        // Only msg goes out; windLevel feeds just the log. A null topic throws here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
