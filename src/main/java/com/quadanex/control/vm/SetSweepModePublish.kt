/*
 * No-argument callback that logs mode, then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetSweepModePublish(
    private val mode: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 设置SweepMode : $mode")
        // Only msg goes out; mode feeds just the log. A null setDeviceTopic throws here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
