/*
 * Publish step for a point-clean command: logs ctrlType to the shared event log, then publishes
 * msg to deviceTopic, which must be non-null.
 */
package com.quadanex.control.vm

import com.quadanex.common.eventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

internal class StartPointCleanPublish(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String,
) : () -> Unit {
    override fun invoke() {
        eventViewModel.logEvent.postValue("发布--> 指哪清扫 " + ctrlType)
        MqttManager.publish(deviceTopic!!, msg)
    }
}
