package com.quadanex.common.bean

/**
 * Login by account, by verification code or by token; unused fields stay null and are left out
 * of the JSON.
 */
data class LoginReq(
    val username: String? = null,
    val pwd: String? = null,
    val authCode: String? = null,
    val auth: String? = null,
    val userId: String? = null,
    val personToken: String? = null,
    val noticeSetting: NoticeSetting? = null,
    val setting: NoticeSetting? = null
)
