/*
 * Publishes the set-map-language message to setDeviceTopic over MQTT when invoked; the topic must
 * be non-null by then.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class MapLanguagePublish(
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(setDeviceTopic!!, msg) // 往下发布设置地图语言指令
    }
}
