/*
 * Holds a named option with a selectable flag, mapped to Gson keys.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

data class RepeatItemBean(
    @SerializedName("name")
    val name: String,
    @SerializedName("select")
    var isSelect: Boolean
)
