/*
 * Maps an upgrade reply decoded by Gson into a list of packages plus a TargetUrls object.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class UpgradeResp(
    @SerializedName("packageList")
    val packageList: List<Package>,
    @SerializedName("targetUrls")
    val targetUrls: TargetUrls
) {
    /**
     * Each package gives its version as an Int, unlike the String versionCode in TryUpgradeResp,
     * alongside versionName, md5, size and the force and silence flags.
     */
    data class Package(
        @SerializedName("downloadUrl")
        val downloadUrl: String,
        @SerializedName("force")
        val force: Boolean,
        @SerializedName("md5")
        val md5: String,
        @SerializedName("packageType")
        val packageType: String,
        @SerializedName("silence")
        val silence: Boolean,
        @SerializedName("size")
        val size: Int,
        @SerializedName("version")
        val version: Int,
        @SerializedName("versionName")
        val versionName: String
    )
}
