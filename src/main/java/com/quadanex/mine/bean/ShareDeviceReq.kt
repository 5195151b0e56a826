/*
 * Gson body pairing a beInvited string with a list of target ids.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

data class ShareDeviceReq(
    @SerializedName("beInvited")
    val beInvited: String,
    @SerializedName("targetIds")
    val targetIds: List<String>
)
