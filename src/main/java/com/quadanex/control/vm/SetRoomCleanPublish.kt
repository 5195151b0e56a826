/*
 * No-argument callback that logs cleanType, ctrlValue and the room id list, then publishes msg to
 * deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetRoomCleanPublish(
    private val cleanType: Int,
    private val ctrlValue: Int,
    private val roomIs: List<Int>,
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        getEventViewModel().logEvent.postValue("发布--> 选房间清扫 cleanType: $cleanType ,value: $ctrlValue , roomIds: $roomIs")
        // Only msg is sent; the other fields feed just the log line. A null deviceTopic throws
        // here.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
