/*
 * Gson model pairing control and did with a mutable msgContent.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransmitResp(
    @SerializedName("control")
    val control: String,
    @SerializedName("did")
    val did: Int,
    @Expose(serialize = false)
    var msgContent: String
)
