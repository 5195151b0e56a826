package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The data of the robot's map replies (upload_by_maptype, upload_by_mapid, arrange_room, split_room,
 * rename_room): which map it uploaded, of which type, as of when; split_room adds its result code.
 */
data class MapInfoResp(
    @SerializedName("mapType")
    val mapType: Int = 0,
    @SerializedName("mapId")
    val mapId: Int = 0,
    @SerializedName("timestamp")
    val timestamp: Int = 0,
    @SerializedName("result")
    val result: Int? = null
)
