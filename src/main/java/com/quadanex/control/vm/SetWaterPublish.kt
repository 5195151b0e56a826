/*
 * No-argument callback that logs waterLevel, then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetWaterPublish(
    private val waterLevel: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 设置水量 $waterLevel")
        // Only msg goes out; waterLevel feeds just the log. A null topic throws here.
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
