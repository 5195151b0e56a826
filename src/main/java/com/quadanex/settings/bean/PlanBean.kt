/*
 * Parcelable plan pairing the order_data list of OrderData entries with an Int timestamp.
 */
package com.quadanex.settings.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlanBean(

    @SerializedName("order_data")
    val orderData: List<OrderData>,
    @SerializedName("timestamp")
    val timestamp: Int
) : Parcelable
