/*
 * No-argument callback that publishes msg to deviceTopic over MQTT without posting any log event.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetPropertyTimeZonePublish(
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        MqttManager.publish(deviceTopic!!, msg)
    }
}
