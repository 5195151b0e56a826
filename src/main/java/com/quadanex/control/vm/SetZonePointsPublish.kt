/*
 * Publish step for a zone-frame command: logs the point-value count to the shared event log, then
 * publishes msg to deviceTopic, which must be non-null.
 */
package com.quadanex.control.vm

import com.quadanex.common.eventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetZonePointsPublish(
    private val points: MutableList<Float>,
    private val deviceTopic: String?,
    private val msg: String,
) : () -> Unit {
    override fun invoke() {
        eventViewModel.logEvent.postValue("发布--> 设置 划区框 " + points.size)
        MqttManager.publish(deviceTopic!!, msg)
    }

}
