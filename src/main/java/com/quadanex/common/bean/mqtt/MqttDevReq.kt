package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase

/**
 * Defaults are evaluated at each construction, so requests built within the same millisecond share
 * one msgId.
 */
data class MqttDevReq<T>(
    @SerializedName("method")
    val method: String,
    @SerializedName("msgId")
    val msgId: String? = System.currentTimeMillis().toString(),
    @SerializedName("tenantId")
    val tenantId: String? = IotBase.tenantId,
    @SerializedName("version")
    val version: String? = "3.0",
    @SerializedName("params")
    val params: T? = null
)
