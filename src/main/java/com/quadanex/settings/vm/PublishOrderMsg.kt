/*
 * Function object that publishes the stored message to the stored device topic through
 * MqttManager.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * 所在包名 com.quadanex.settings.vm
 */
class PublishOrderMsg(private val deviceTopic: String?,private val msg: String):()->Unit {
    override fun invoke() {
        // A null topic throws NullPointerException here.
        MqttManager.publish(deviceTopic!!,msg)
    }

}
