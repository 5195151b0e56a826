/*
 * Request for a page of feedback that Gson sends under the annotated keys; type is 1 unless given.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class FeedbackReq (
    @SerializedName("productId")
    val productId:String?=null,
    @SerializedName("page")
    val page: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("type")
    val type: Int = 1
)
