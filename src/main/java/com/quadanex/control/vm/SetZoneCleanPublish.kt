/*
 * No-argument callback that logs ctrlType, then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetZoneCleanPublish(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 设置划区 清扫 $ctrlType")
        // Only msg goes out; ctrlType feeds just the log. A null deviceTopic throws here.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
