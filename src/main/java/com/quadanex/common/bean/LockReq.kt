/*
 * Gson model that wraps a robot command with short wire keys: deviceSn goes out as k and deviceMac
 * as v.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class LockReq(
    @SerializedName("clientType")
    val clientType: String = "ROBOT",
    @SerializedName("data")
    val cmd: RobotCMDReq<RobotCMDReq.BaseSendData>,
    @SerializedName("k")
    val deviceSn: String,
    @SerializedName("target")
    val target: Int,
    @SerializedName("v")
    val deviceMac: String,
    @SerializedName("bindKey")
    val bindKey: String = ""
)
