/*
 * When invoked, it logs the requested map type and then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class MapByTypePublish(
    private val mapType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        // mapType only appears in this log line, and the payload sent is msg unchanged.
        getEventViewModel().logEvent.postValue("发布--> 获取地图 $mapType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
