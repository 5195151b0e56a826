/*
 * Holds notice setting strings for several platform keys, plus a regFlag value, all mapped by Gson
 * and defaulting to empty strings.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class NoticeSetting(
    @SerializedName("andIpad")
    val andIpad: String = "",
    @SerializedName("android")
    val android: String = "",
    @SerializedName("base")
    val base: String = "",
    @SerializedName("ios")
    val ios: String = "",
    @SerializedName("iosIpad")
    val iosIpad: String = "",
    @SerializedName("m")
    val m: String = "",
    @SerializedName("mini")
    val mini: String = "",
    @SerializedName("web")
    val web: String = "",
    @SerializedName("regFlag")
    val regFlag: String = ""
)
