/*
 * Stores a topic and a message, and publishes the message through MqttManager when invoked; a null
 * topic throws NullPointerException.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

class SetPointCleanPublish(private val deviceTopic: String?, private val msg: String) : () -> Unit {
    override fun invoke() {
        publish()
    }

    private fun publish() {
        MqttManager.publish(deviceTopic!!, msg)
    }
}
