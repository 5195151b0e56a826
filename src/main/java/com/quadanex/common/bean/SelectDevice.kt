/*
 * Carries a device-selection summary, chosen count out of all devices plus selection and ownership
 * flags, under the JSON names in its annotations.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class SelectDevice(
    @SerializedName("selectCount")
    val selectCount: Int? = null,//选择的数量
    @SerializedName("allCount")
    val allCount: Int? = null,//所有设备数量
    @SerializedName("isSelect")
    val isSelect: Boolean = false,
    @SerializedName("isSelfDevice")
    val isSelfDevice: Boolean = true,
    @SerializedName("updateCount")
    val updateCount: Boolean? = null,
)
