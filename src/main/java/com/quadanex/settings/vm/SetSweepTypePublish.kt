/*
 * Stores setDeviceTopic and msg and hands both to MqttManager.publish on each invoke; a null topic
 * makes the !! throw.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetSweepTypePublish(
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override operator fun invoke() {
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
