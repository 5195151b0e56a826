/*
 * When invoked, it logs a robot-position query and then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class RobotPointQueryPublish(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 机器人位置点")
        // The log is posted first, so a null deviceTopic still leaves a log entry before !! throws
        // here.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
