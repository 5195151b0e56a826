package com.quadanex.cleanrobot.bean

import com.google.gson.annotations.SerializedName

/**
 * One FAQ type of /content-service/app/metadata/faqType: value is the text shown, label the type id
 * the FAQ page is asked for.
 */
data class FaqResp(
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("label")
    val label: String? = null
)
