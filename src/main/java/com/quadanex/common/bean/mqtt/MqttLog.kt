/*
 * Pairs a topic name with message content, serialized by Gson under those keys.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttLog(@SerializedName("topicName")val topicName:String, @SerializedName("content")val content:String)
