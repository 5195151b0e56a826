/*
 * Mutable Gson-mapped entry holding a time, a mop value with its text, and a checked state.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-arg constructor, so JSON keys that are absent
 * keep these defaults.
 */
data class PlanTimeInfo(
    @SerializedName("time")
    var time: String = "",
    @SerializedName("mop")
    var mop: Int = 0,
    @SerializedName("mopText")
    var mopText: String = "",
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
)
