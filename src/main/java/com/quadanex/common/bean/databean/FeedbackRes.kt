package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * A feedback entry: filled field by field when sent, read back in the feedback list.
 */
data class FeedbackRes(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("question")
    var question: String? = null,
    @SerializedName("questionType")
    var questionType: String? = null,
    @SerializedName("routerModel")
    var routerModel: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("zone")
    var zone: String? = null,
    @SerializedName("updateTime")
    var updateTime: String? = null,
    var isSelect: Boolean? = null
)
