package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Request body of the share, family-member and message calls: each caller sets the fields its call
 * needs by name (family id first, so `AbandonShare(familyId)` works); the rest stay null and Gson
 * leaves them out.
 */
data class AbandonShare(
    @SerializedName("familyId")
    val familyId: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("currentPage")
    val currentPage: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("ps")
    val ps: Int? = null,
    @SerializedName("pageNum")
    val pageNum: Int? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("userName")
    val userName: String? = null,
    @SerializedName("inviteId")
    val inviteId: String? = null,
    @SerializedName("targetId")
    val targetId: String? = null,
    // 1 accept, 2 refuse
    @SerializedName("state")
    val state: Int? = null,
    @SerializedName("customerUserId")
    val customerUserId: String? = null,
    @SerializedName("fromUserId")
    val fromUserId: String? = null,
    @SerializedName("toUserId")
    val toUserId: String? = null,
    @SerializedName("familyIdReq")
    val familyIdReq: String? = null,
    @SerializedName("userNameReq")
    val userNameReq: String? = null,
    @SerializedName("shareInfoIdReq")
    val shareInfoIdReq: String? = null,
    @SerializedName("msgIdReq")
    val msgIdReq: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("msgTypeReq")
    val msgTypeReq: Int? = null
)
