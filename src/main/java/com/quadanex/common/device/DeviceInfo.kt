/*
 * Holds one device's identity and state as a Serializable data class whose parameters all have
 * defaults, so DeviceInfo() builds an empty record. Identity fields such as deviceSn, productId
 * and deviceMac are fixed after construction, while name, version, room and isConnected can
 * change.
 */
package com.quadanex.common.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceInfo(
    var deviceId: String = "",
    val deviceSn: String = "",
    var nikeName: String = "",
    val deviceMac: String = "",
    var versions: String = "",
    var versionCode: Int = 0,
    var versionname: String = "",
    val productId: String = "",
    val modeType: String = "",
    var roomId: String ="",
    val owner: String = "",
    var isConnected: Boolean = false,
) : Serializable {
    data class RobotVersion(
        @SerializedName("packageType")
        val packageType: String,
        @SerializedName("version")
        val version: Int,
        @SerializedName("versionName")
        val versionName: String,
        @SerializedName("ctrlVersion")
        val ctrlVersion: String
    )
}
