/*
 * No-argument callback that logs preferType, then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetPreferenceTypePublish(
    private val preferType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 切换定制 $preferType")
        // Only msg goes out; preferType feeds just the log. A null deviceTopic throws here.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
