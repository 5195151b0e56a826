/*
 * When invoked, it logs the point-clean control type and then publishes msg to deviceTopic over
 * MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class PointCleanPublish(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String) : () -> Unit {
    override fun invoke() {
        // ctrlType only labels this log line and is not added to msg.
        getEventViewModel().logEvent.postValue("发布--> 指哪清扫 $ctrlType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
