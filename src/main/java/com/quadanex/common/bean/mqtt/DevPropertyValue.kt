package com.quadanex.common.bean.mqtt

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 设备属性主动上报
 */
@Parcelize
data class DevPropertyValue(
    /** 属性名 */
    @SerializedName("prop")
    val prop: String? = null,
    /** 属性值 */
    @SerializedName("code")
    val code: Int? = null,
) : Parcelable
