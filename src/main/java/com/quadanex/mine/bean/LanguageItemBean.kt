/*
 * A selectable language option that Gson maps to JSON.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * isSelect maps to the JSON key select and can change.
 */
data class LanguageItemBean(
    @SerializedName("name")
    val name: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("select")
    var isSelect :Boolean
)
