/*
 * Stores a topic and a message, and publishes the message through MqttManager when invoked; a null
 * topic makes invoke throw NullPointerException.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * @describe：重置地图
 */
class ResetMapPublish(private val deviceTopic: String?, private val msg: String) : () -> Unit {

    override fun invoke() {
        publish()
    }

    private fun publish() {
        MqttManager.publish(deviceTopic!!, msg)
    }
}
