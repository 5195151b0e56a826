/*
 * Logs the outcome of an asynchronous MQTT publish under MqttManager.TAG; neither callback retries
 * the send, and the failure's exception is not included in the log line.
 */
package com.quadanex.common.network.mqtt.client

import com.quadanex.common.utils.LogUtilsRobot
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class PublishByteArrayListener : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken) {
        LogUtilsRobot.i(MqttManager.TAG, "publish onSuccess: 发送成功")
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        LogUtilsRobot.i(MqttManager.TAG, "publish onFailure: 发送失败******")
    }
}
