/*
 * Generic Gson-mapped reply carrying a message id, typed data and a code, all nullable.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class MqttDevServiceRes<T>(
    @SerializedName("msgId")
    val msgId: String?=null,
    @SerializedName("data")
    val data: T? = null,
    @SerializedName("code")
    val code: Int?=null
)
