/*
 * Carries one required, non-null control string, serialized by Gson as "control".
 */
package com.quadanex.main.bean

import com.google.gson.annotations.SerializedName

data class GetDeviceInfoReq(
    @SerializedName("control")
    val control: String
)
