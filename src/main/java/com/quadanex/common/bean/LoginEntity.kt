/*
 * Gson model that puts user info under the key data, beside clientType and id.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class LoginEntity(
    @SerializedName("clientType")
    val clientType: String,
    @SerializedName("data")
    val userInfo: UserInfo,
    @SerializedName("id")
    val id: String
)
