/*
 * Describes one robot record that Gson reads from or writes to JSON. Each property is bound
 * through @SerializedName to the JSON key of the same spelling, so a Kotlin property can be
 * renamed without changing the wire format.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * createTime, offlineTime and onlineTime are strings, while disableTime, localeChanged, robotId
 * and status are Ints; mac is the only property that may be null.
 */
data class SweeperInfo(
    @SerializedName("city")
    val city: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("disableTime")
    val disableTime: Int,
    @SerializedName("ip")
    val ip: String,
    @SerializedName("localeChanged")
    val localeChanged: Int,
    @SerializedName("mac")
    val mac: String?,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("offlineTime")
    val offlineTime: String,
    @SerializedName("onlineTime")
    val onlineTime: String,
    @SerializedName("projectType")
    val projectType: String,
    @SerializedName("modeType")
    val modeType: String,
    @SerializedName("robotId")
    val robotId: Int,
    @SerializedName("sn")
    val sn: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("versions")
    val versions: String
)
