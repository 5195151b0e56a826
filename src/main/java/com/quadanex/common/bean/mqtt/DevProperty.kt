/*
 * Maps a device's property report from JSON with Gson; every field is nullable.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * 设备属性主动上报
 */
data class DevProperty(
    @SerializedName("property")
    val property: List<PropValue>? = null,
) {
    /**
     * Same keys as DevPropertyValue, but without Parcelable support.
     */
    data class PropValue(
        /** 属性名 */
        @SerializedName("prop")
        val prop: String? = null,
        /** 属性值 */
        @SerializedName("code")
        val code: Int? = null,
    )
}
