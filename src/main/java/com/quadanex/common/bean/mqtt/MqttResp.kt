/*
 * Untyped reply holding msgId and code, with topic and data mutable and null until set.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttResp(@SerializedName("msgId") val msgId:String,
                    @SerializedName("code") val code:Int,
                    @SerializedName("topic")var topic:String?=null,
                    @SerializedName("data")var data:Any?=null) {
}
