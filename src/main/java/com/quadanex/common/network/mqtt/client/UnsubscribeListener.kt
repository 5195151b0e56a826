/*
 * Handles the result of an unsubscribe request. On the device page a success resubscribes to the
 * stored topics and QoS; elsewhere it logs to file, clears those stored values and the
 * last-success timestamp, and reports state 2 to MqttMessageParser. A failure calls unsubscribe
 * again with the same topics.
 */
package com.quadanex.common.network.mqtt.client

import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtilsRobot
import me.hgj.jetpackmvvm.ext.util.toJson
import java.util.Arrays
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class UnsubscribeListener(private val topicName: Array<String>) : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken) {
        LogUtilsRobot.i(
            MqttManager.TAG,
            "unsubscribe  onSuccess: 取消订阅成功==" + Arrays.toString(topicName)
        )
        //重新订阅设备独有mqtt数据
        if (MqttManager.isDevicePage) {
            if (MqttManager.mTopics != null && MqttManager.mQos != null) {
                MqttManager.subscribe(MqttManager.mTopics!!, MqttManager.mQos!!)
            }
        } else {
            FileLogUtils.writeMqttLog("设备取消订阅成功-->${topicName.toJson()}", MqttManager.mDeviceId)
            // Clearing these stops DoClientConnectionListener and SubscribeListener from
            // subscribing to them again later.
            MqttManager.mQos?.let { MqttManager.mQos = null }
            MqttManager.mTopics?.let {MqttManager.mTopics = null}
            MqttManager.lastReceieveSuccessTime = 0
            MqttMessageParser.subscribeState(2)
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        LogUtilsRobot.i(
            MqttManager.TAG,
            "unsubscribe  onFailure: 取消 订阅失败 $topicName"
        )
        MqttManager.unsubscribe(topicName)
    }
}
