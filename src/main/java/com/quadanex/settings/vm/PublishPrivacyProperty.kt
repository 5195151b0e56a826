/*
 * Publishes a fixed message to a device topic over MQTT when invoked as a no-argument action.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class PublishPrivacyProperty(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        // A null topic throws NullPointerException here, only when invoked.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
