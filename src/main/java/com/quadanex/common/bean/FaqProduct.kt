package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One FAQ type of a product (GET /content-service/app/metadata/faqType).
 */
data class FaqProduct(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("value")
    val value: String? = null
)
