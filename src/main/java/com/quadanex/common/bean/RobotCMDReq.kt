/*
 * Defines the command envelope sent to robots as JSON: Gson writes each property under its
 * annotated key, with the payload of type T under "data".
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName
import com.quadanex.common.utils.CacheUtil

/**
 * description：应用向机器人发送的命令封装
 */
data class RobotCMDReq<T>(
    @SerializedName("clientType")
    val clientType: String = "ROBOT",
    @SerializedName("control")
    val control: String = "",
    @SerializedName("targets")
    val targets: List<Int>,
    @SerializedName("userid")
    val userId: String = CacheUtil.getUser()?.userId!!,
    @SerializedName("data")
    val sendData: T
) {
    /**
     * Minimal payload carrying only a control string and user id; leaving userId out requires a
     * cached user, because the default's !! throws NullPointerException otherwise.
     */
    data class BaseSendData(
        @SerializedName("control")
        val control: String,
        @SerializedName("userid")
        val userId: String = CacheUtil.getUser()?.userId!!
    )
}
