/*
 * Handles the result of a subscribe request: success writes file and console logs, stamps
 * MqttManager.lastReceieveSuccessTime with the current time and reports state 1 to
 * MqttMessageParser, while failure may resubscribe.
 */
package com.quadanex.common.network.mqtt.client

import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtilsRobot
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Arrays
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class SubscribeListener(private val topicName: Array<String>, private val qos: IntArray) : IMqttActionListener {
    override fun onSuccess(asyncActionToken: IMqttToken) {
        FileLogUtils.writeMqttLog("设备订阅成功-->${topicName.toJson()}", MqttManager.mDeviceId)
        LogUtilsRobot.i(
            MqttManager.TAG,
            "subscribe " + " onSuccess: 订阅成功  ${Arrays.toString(topicName)}"
        )
        MqttManager.lastReceieveSuccessTime = System.currentTimeMillis()
        MqttMessageParser.subscribeState(1)
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        LogUtilsRobot.i(MqttManager.TAG, "subscribe " + " onFailure: 订阅失败 ")
        // A retry happens only while MqttManager still holds topics and QoS and isUnsubscribe is
        // false; it resends this listener's own topics and QoS rather than the stored ones.
        if (MqttManager.mQos != null && MqttManager.mTopics != null && !MqttManager.isUnsubscribe) {
            LogUtilsRobot.i(
                MqttManager.TAG,
                "subscribe " + " onFailure: 订阅失败 mTopics ${MqttManager.mTopics}"
            )
            MqttManager.subscribe(topicName, qos)
        }
    }
}
