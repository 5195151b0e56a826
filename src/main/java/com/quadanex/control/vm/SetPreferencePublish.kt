/*
 * No-argument callback that posts a log event, then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetPreferencePublish(
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 设置 定制信息")
        // A null deviceTopic throws NullPointerException here, after the log line was posted.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
