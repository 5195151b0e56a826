/*
 * When invoked, it logs a request for custom content and then publishes msg to deviceTopic over
 * MQTT; a null topic throws after the log is posted.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class PreferencePublish(
    private val deviceTopic: String?,
    private val msg: String) : () -> Unit {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 获取定制内容")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
