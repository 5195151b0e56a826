/*
 * Parcelable Gson-mapped update version; name and code are both nullable strings, left null when
 * the JSON lacks them.
 */
package com.quadanex.settings.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OtaVersion(
    @SerializedName("versionName")
    val versionName: String? = null,

    @SerializedName("versionCode")
    val versionCode: String? = null
) : Parcelable
