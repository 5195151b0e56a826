/*
 * Gson-mapped request body carrying an integer deal type plus device, family and inviter id
 * strings.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

data class ShareDeviceConfirmReq(
    @SerializedName("dealType")
    val dealType: Int,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("familyId")
    val familyId: String,
    @SerializedName("inviterId")
    val inviterId: String
)
