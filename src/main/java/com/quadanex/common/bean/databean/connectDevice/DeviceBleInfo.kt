/*
 * Gson model of a device's numeric id, its sn and its mac.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 * Only sn is nullable, so Kotlin callers must null-check it.
 */
data class DeviceBleInfo(
        @SerializedName(value = "id")
        val id: Long,
        @SerializedName(value = "sn")
        val sn: String?,
        @SerializedName(value = "mac")
        val mac: String
)
