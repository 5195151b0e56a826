/*
 * Holds a topic and a message, and publishes the message over MQTT only when invoked; a null topic
 * throws then.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class BuildMapPublish(
    private val cleanTopic: String?,
    private val msg: String ) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(cleanTopic!!, msg) // 往下发布建图指令
    }
}
