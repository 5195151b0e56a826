/*
 * Gson-mapped pair linking one device id to one room id.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ShareBindDevice(
        @SerializedName("deviceId") val deviceId: String,
        @SerializedName("roomId") val roomId: String
)
