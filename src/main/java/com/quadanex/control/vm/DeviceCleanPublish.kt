/*
 * When invoked, it logs the clean request and then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class DeviceCleanPublish(
    private val cleanType: String,
    private val deviceTopic: String?,
    private val msg: String) : () -> Unit {
    override fun invoke() {
        // cleanType only labels this log line and is not added to msg.
        getEventViewModel().logEvent.postValue("发布--> 设置 清扫 $cleanType")
        MqttManager.publish(deviceTopic!!, msg) }
}
