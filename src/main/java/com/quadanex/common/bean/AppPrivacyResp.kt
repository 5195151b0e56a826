package com.quadanex.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *@Description: 隐私政策实体
 */
@Parcelize
data class AppPrivacyResp(
    @SerializedName("field") var field: String = "",
    @SerializedName("content") var content: String,
    @SerializedName("project") val project: String,
    @SerializedName("purpose") val purpose: String,
    @SerializedName("scene") val scene: String,
    var info: String
) : Parcelable
