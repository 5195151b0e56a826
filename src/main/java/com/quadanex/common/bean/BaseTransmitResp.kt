package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 *@Description: 通用透传返回基类
 */
data class BaseTransmitResp(
    @SerializedName("control") val control: String,
    @SerializedName("result") val result: Int = 0
)
