package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * A voice pack of the product (getProductVoicePacketByProductId): the robot downloads it from fileUrl
 * and checks it against fileMd5.
 */
data class VoiceTypeInfo(
    @SerializedName("fileUrl")
    val fileUrl: String = "",
    @SerializedName("fileMd5")
    val fileMd5: String = ""
)
