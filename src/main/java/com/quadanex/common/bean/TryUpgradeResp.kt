/*
 * Holds one upgrade record decoded by Gson; every field is a String except the Int feature, so
 * versionCode and minVersion also arrive as text.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class without running the constructor, so a key missing from the JSON leaves its
 * non-null property null.
 */
data class TryUpgradeResp(
    @SerializedName("appCode") val appCode: String,
    @SerializedName("feature") val feature: Int,
    @SerializedName("id") val id: String,
    @SerializedName("minVersion") val minVersion: String,
    @SerializedName("name") val name: String,
    @SerializedName("packageUrl") val packageUrl: String,
    @SerializedName("platformCode") val platformCode: String,
    @SerializedName("tenantId") val tenantId: String,
    @SerializedName("upgradeStrategy") val upgradeStrategy: String,
    @SerializedName("versionCode") val versionCode: String,
    @SerializedName("versionName") val versionName: String
)
