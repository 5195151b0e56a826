/*
 * Request to rename a device, with Gson writing the three required strings under their annotated
 * keys.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ModifyDeviceName (
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("roomId")
    val roomId: String
)
