package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT /user-center/app/user/modify/avatar: the uploaded image's URL.
 */
data class ModifyUserAvatarReq(
    @SerializedName("url")
    val url: String
)
