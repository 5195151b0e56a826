/*
 * Gson request body naming a list of device ids, the room id they move from and the room id they
 * move to.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class MoveDevRoom(
        @SerializedName("deviceIdList")
                val deviceIdList: List<String>,
        @SerializedName("fromRoomId")
                val fromRoomId: String,
        @SerializedName("toRoomId")
                val toRoomId: String
)
