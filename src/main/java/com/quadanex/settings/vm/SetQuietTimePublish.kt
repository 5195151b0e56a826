/*
 * Holds a topic and message, then sends them through MqttManager.publish on invoke; a null topic
 * throws NullPointerException.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetQuietTimePublish(
    private val quietTopic: String?,
    private val msg: String
) : () -> Unit {
    override operator fun invoke() {
        MqttManager.publish(quietTopic!!, msg)
    }
}
