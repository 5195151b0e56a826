/*
 * Gson request body for a password change: old password, new password and the user id.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class ModifyPwdReq(
        @SerializedName("newPassword")
        val newPassword: String,
        @SerializedName("oldPassword")
        val oldPassword: String,
        @SerializedName("userId")
        val userId: String
)
