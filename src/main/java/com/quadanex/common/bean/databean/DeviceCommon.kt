/*
 * Gson request body that groups a list of device ids under one roomId.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceCommon(
    @SerializedName("roomId")
    val roomId: String,
    @SerializedName("deviceIdList")
    val deviceIdList: List<String>
)
