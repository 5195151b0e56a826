/*
 * Publishes the captured msg to deviceTopic through MqttManager when invoked; a null deviceTopic
 * throws NullPointerException at invocation.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetZoneCleanPublish(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override operator fun invoke() {
        MqttManager.publish(deviceTopic!!, msg)
    }
}
