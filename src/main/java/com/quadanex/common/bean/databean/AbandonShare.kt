package com.quadanex.common.bean.databean

/**
 * One request body for the share and family-share calls (history pages, replies, member lists,
 * bind/revoke/abandon, message-centre pages and replies). Each call sets only the fields its
 * endpoint reads; the rest stay null, and Gson leaves null fields out of the JSON.
 */
data class AbandonShare(
    val familyId: String? = null,
    val currentPage: Int? = null,
    val pageSize: Int? = null,
    val pageNum: Int? = null,
    val ps: Int? = null,
    val type: Int? = null,
    val userId: String? = null,
    val userName: String? = null,
    val inviteId: String? = null,
    val targetId: String? = null,
    val state: Int? = null,
    val status: Int? = null,
    val customerUserId: String? = null,
    val fromUserId: String? = null,
    val toUserId: String? = null,
    val familyIdReq: String? = null,
    val userNameReq: String? = null,
    val shareInfoIdReq: String? = null,
    val msgIdReq: String? = null,
    val msgTypeReq: Int? = null
)
