/*
 * Gson request body that selects a map and plan by ID; only control has no default.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class SelectMapPlanReq(
//    {"mapid":12, "planid":12, "type":2, "control":""}
        @SerializedName("control") val control: String,
        @SerializedName("mapid") val mapId: Long = 0,
        @SerializedName("planid") val planId: Int = 0,
        @SerializedName("type") val type: Int = 2
)
