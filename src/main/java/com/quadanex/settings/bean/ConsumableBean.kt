/*
 * Parcelable model for one consumable entry, built by Gson; the JSON key "useTime" fills
 * remainTime, and totalTime holds the consumable's configured total time.
 */
package com.quadanex.settings.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsumableBean(
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "useTime")
    val remainTime: String? = null,
    @SerializedName(value = "percent")
    val percent: String? = null,
    @SerializedName(value = "tip")
    val tip: String? = null,
    @SerializedName(value = "resId")
    val resId: Int = 0,
    @SerializedName(value = "type")
    val type: Int = 0,
    @SerializedName(value = "totalTime")
    val totalTime: Int = 0 //耗材配置总时间
) : Parcelable
