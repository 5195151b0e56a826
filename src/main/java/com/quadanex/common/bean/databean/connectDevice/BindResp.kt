/*
 * Gson model for a response holding a Boolean under the JSON key "new", an Int robotId and an sn
 * string.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

data class BindResp(
        @SerializedName(value = "new")
        val new: Boolean,
        @SerializedName(value = "robotId")
        val robotId: Int,
        @SerializedName(value = "sn")
        val sn: String
)
