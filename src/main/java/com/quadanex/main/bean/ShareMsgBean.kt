package com.quadanex.main.bean

import com.google.gson.annotations.SerializedName

/**
 * One share message of the message centre, as replyFamilyShare answers it: the share it invites
 * to and the message's own id.
 */
data class ShareMsgBean(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("shareId")
    val shareId: String? = null
)
