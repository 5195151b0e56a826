/*
 * Gson body holding device, room, family and product ids, together with a nickname, sn and mac.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers set only the fields they have. With
 * Gson's default settings, the null ones are left out of the JSON.
 */
data class RoomBindDevice(
        @SerializedName("deviceId")
                val deviceId: String? = null,
        @SerializedName("nickname")
                val nickname: String? = null,
        @SerializedName("roomId")
                val roomId: String? = null,
        @SerializedName("familyId")
                val familyId: String? = null,
        @SerializedName("productId")
                val productId: String? = null,
        @SerializedName("sn")
                val sn: String? = null,
        @SerializedName("mac")
                val mac: String? = null
)
