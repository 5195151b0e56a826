package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * The account profile (GET /user-center/app/user/profile). username is AES-encrypted, as in the
 * login data.
 */
data class UserProfile(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("country")
    val country: String? = null
)
