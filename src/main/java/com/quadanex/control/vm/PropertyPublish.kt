/*
 * Publishes the get-status message to getPropTopic over MQTT only when invoked, and writes no log
 * line; a null topic throws.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class PropertyPublish(
    private val getPropTopic: String?,
    private val msg: String) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(getPropTopic!!, msg) // 往下发布获取状态指令
    }
}
