/*
 * Carries a Gson-mapped, optional list of ids under JSON key "ids".
 */
package com.quadanex.main.bean

import com.google.gson.annotations.SerializedName

data class DelRoomBean(
    @SerializedName("ids")
    val ids: List<String>? = null
)
