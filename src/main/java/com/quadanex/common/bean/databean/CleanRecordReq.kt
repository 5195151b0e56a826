/*
 * Gson request body with a serial number, begin and end times as strings, an identifier, a user id
 * and paging values current and size; every field is nullable with a null default, so callers set
 * only what they need.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class CleanRecordReq(
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("beginTime")
    val beginTime: String? = null,
    @SerializedName("current")
    val current: Int? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("userId")
    val userId: String? = null
)
