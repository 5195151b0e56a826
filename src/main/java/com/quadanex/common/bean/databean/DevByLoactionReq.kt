/*
 * Gson request body pairing a userId with latitude and longitude, all required and sent as
 * strings.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DevByLoactionReq(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String
)
