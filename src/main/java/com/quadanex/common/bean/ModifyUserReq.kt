/*
 * Gson request body with three optional fields, each null unless the caller sets it.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class ModifyUserReq(
    @SerializedName("authCode")
    val authCode: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null
)
