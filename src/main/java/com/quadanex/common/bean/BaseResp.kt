package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 *@Description: 底层接口中间返回的数据结构
 */
data class BaseResp(
    /*返回短信码 0：成功，其他：失败*/
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String,
    @SerializedName("result") val result: String
)
