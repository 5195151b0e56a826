/*
 * Gson-serialized request body holding a device's mac, nickname, sn and bindKey. Each value is
 * written under the JSON key named in its annotation.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 * All four values are non-null Strings, so Kotlin callers must supply each one.
 */
data class BindReq(
        @SerializedName(value = "mac")
        val mac: String,
        @SerializedName(value = "nickname")
        val nickname: String,
        @SerializedName(value = "sn")
        val sn: String,
        @SerializedName(value = "bindKey")
        val bindKey: String
)
