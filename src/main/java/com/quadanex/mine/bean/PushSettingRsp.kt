/*
 * Gson model of a user's push-notification settings, with defaults for the begin time, end time
 * and day list.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * day is a JSON array held inside a string that defaults to "1" through "7", not a Kotlin list,
 * and beginTime and endTime default to "07:00" and "22:00" as HH:mm strings.
 */
data class PushSettingRsp(
    @SerializedName("beginTime")
    val beginTime: String = "07:00",
    @SerializedName("createTime")
    val createTime: Long? = null,
    @SerializedName("day")
    val day: String = "[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\"]",
    @SerializedName("deleteFlag")
    val deleteFlag: Int? = null,
    @SerializedName("endTime")
    val endTime: String = "22:00",
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("notNotice")
    val notNotice: Int? = null,
    @SerializedName("open")
    val open: Int? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("updateTime")
    val updateTime: Long? = null,
    @SerializedName("userId")
    val userId: String? = null
)
