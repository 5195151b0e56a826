/*
 * Stores a topic and a message, and publishes the message through MqttManager when invoked; a null
 * topic makes invoke throw NullPointerException.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * @describe：发布命令
 */
class BuildMapPublish(private val cleanTopic: String?, private val msg: String) : () -> Unit {
    override fun invoke() {
        publish()
    }

    private fun publish() {
        MqttManager.publish(cleanTopic!!, msg)
    }
}
