/*
 * Gson-mapped body pairing a family id with a list of ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class RoomSort (
    @SerializedName("familyId") val familyId: String,
    @SerializedName("idList") val idList: List<String>
)
