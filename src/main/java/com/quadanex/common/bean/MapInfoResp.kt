package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The robot's answer to a map upload request (upload_by_maptype, split_room, ...): which map it put
 * on the cloud storage, of what type, and when it last changed; result is the outcome of an edit.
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
