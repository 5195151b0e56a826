/*
 * Gson request body with a single field, the nickname to send.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class NicknameReq(
        @SerializedName("nickname")
        val nickname: String
)
