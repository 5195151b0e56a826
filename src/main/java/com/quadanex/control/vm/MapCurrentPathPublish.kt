/*
 * When invoked, it logs a cleaning-track request and then publishes msg to deviceTopic over MQTT;
 * a null topic throws at that point.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class MapCurrentPathPublish(
    private val deviceTopic: String?,
    private val msg: String) : () -> Unit {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 获取清扫轨迹")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
