/*
 * Holds one room record as Gson maps it from JSON, each property bound by @SerializedName to the
 * JSON key of the same spelling.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so a JSON key that is absent leaves its field
 * null; callers must null-check every field, including the Int sequence and sort weight.
 */
data class RoomDetail(
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("creatorId")
    val creatorId: String? = null,
    @SerializedName("familyId")
    val familyId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("roomName")
    val roomName: String? = null,
    @SerializedName("roomSequence")
    val roomSequence: Int? = null,
    @SerializedName("roomSortWeight")
    val roomSortWeight: Int? = null,
    @SerializedName("roomType")
    val roomType: String? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("updateId")
    val updateId: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null
)
