/*
 * Gson-mapped record of name, room and from strings plus an integer mapPic defaulting to 0.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

data class ShareHistoryBean(
    @SerializedName("mapPic")
    val mapPic: Int = 0,
    @SerializedName("name")
    val name: String,
    @SerializedName("room")
    val room: String,
    @SerializedName("from")
    val from: String
)
