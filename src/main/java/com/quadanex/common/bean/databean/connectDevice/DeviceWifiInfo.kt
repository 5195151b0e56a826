/*
 * Gson model of a device's sn, mac and productId.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable and default to null, so DeviceWifiInfo() builds an empty instance.
 */
data class DeviceWifiInfo(
        @SerializedName(value = "sn")
        val sn: String? = null,
        @SerializedName(value = "mac")
        val mac: String? = null,
        @SerializedName(value = "productId")
        val productId: String? = null
)
