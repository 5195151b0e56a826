/*
 * Gson-mapped payload pairing one beInvited string with a list of targetIds strings.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ShareDevToUser(
    @SerializedName("beInvited")
    val beInvited: String,
    @SerializedName("targetIds")
    val targetIds: List<String>
)
