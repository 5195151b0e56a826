/*
 * Holds a device's productId, sn and mac as Gson-mapped JSON fields, and only sn is declared
 * nullable.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class DeviceFlagInfo(
    @SerializedName("productId")
    val productId:String,

    @SerializedName("sn")
    val sn:String?,

    @SerializedName("mac")
    val mac:String,

)
