/*
 * When invoked, it posts a log line to the event view model and then publishes msg to deviceTopic
 * over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class ChargePointQueryPublish(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 充电座位置点")
        // The log is already posted by this point, so a null deviceTopic still leaves a log entry
        // before it throws.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
