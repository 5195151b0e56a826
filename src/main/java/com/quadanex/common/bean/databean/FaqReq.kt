/*
 * Gson-serialized request holding code, lang, type and paging values.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Unless set, paging defaults to page 1 with pageSize 100.
 */
data class FaqReq (
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 100
)
