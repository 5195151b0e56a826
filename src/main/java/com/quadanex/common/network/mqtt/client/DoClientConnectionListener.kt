/*
 * Logs the outcome of an MQTT connect request and, on success, subscribes again to the topics and
 * QoS levels stored on MqttManager.
 */
package com.quadanex.common.network.mqtt.client

import com.quadanex.common.utils.LogUtilsRobot
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class DoClientConnectionListener : IMqttActionListener {

    override fun onSuccess(asyncActionToken: IMqttToken) {
        LogUtilsRobot.i(
            MqttManager.TAG,
            "doClientConnection " + "nSuccess: -->" + "MQTT 连接成功" + MqttManager.mMqttClient
        )
        // Skipped when UnsubscribeListener has cleared the stored topics and QoS, so a reconnect
        // does not restore them.
        if (MqttManager.mTopics != null && MqttManager.mQos != null) {
            MqttManager.subscribe(MqttManager.mTopics!!, MqttManager.mQos!!)
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {
        LogUtilsRobot.i(
            MqttManager.TAG,
            "doClientConnection " + "onFailure: --" + "连接失败, " + exception
        )
    }
}
