/*
 * Describes one image attached to feedback, mapped to JSON by Gson.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * path and realPath are fixed, and the rest can change; time starts at 0 unless it is set.
 */
data class FeedbackImageBean(
    @SerializedName("path")
    val path: String,
    @SerializedName("realPath")
    val realPath: String,
    @SerializedName("isdelete")
    var isdelete: Boolean,
    @SerializedName("mimeType")
    var mimeType: String,
    @SerializedName("time")
    var time: Long = 0L
)
