/*
 * Gson-mapped body for device property uploads, with each field serialized under its own name;
 * params holds any payload, and topic and type stay mutable.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttDevProUpload(
    @SerializedName("topic")
    var topic: String? = null,
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("msgId")
    val msgId: String? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("params")
    val params: Any? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("version")
    val version: String? = null
)
