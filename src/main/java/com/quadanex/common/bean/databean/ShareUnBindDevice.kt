/*
 * Gson-mapped payload naming a device together with its inviter and beInviter ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, owner defaults to true if left out, while the three strings must be given.
 */
data class ShareUnBindDevice(
    @SerializedName("beInviter")
    val beInviter: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("inviter")
    val inviter: String,
    @SerializedName("owner")
    val owner: Boolean? = true
)
