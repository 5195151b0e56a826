/*
 * Builds the upgrade request body that Gson serialises, using SerializedName keys.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getVersionCode

/**
 * Defaults are read on each construction, so IotBase and appContext must be set up first; username
 * is the only var and starts empty.
 */
data class UpgradeReq(
    @SerializedName("packageVersions")
    val packageVersions: List<PackageVersion> = listOf(PackageVersion()),
    @SerializedName("projectType")
    val projectType: String = IotBase.projectType,
    @SerializedName("deviceType")
    val deviceType: String = IotBase.deviceType,
    @SerializedName("username")
    var username: String = ""
) {
    /**
     * The default entry reports "Android" with the installed app's version code.
     */
    data class PackageVersion(
        @SerializedName("packageType")
        val packageType: String = "Android",
        @SerializedName("version")
        val version: Int = getVersionCode(appContext)
    )
}
