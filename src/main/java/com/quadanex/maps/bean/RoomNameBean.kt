/*
 * Holds one room name with a checked flag, read from JSON keys "name" and "isCheck", and
 * parcelable.
 */
package com.quadanex.maps.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomNameBean (
    @SerializedName("name")
    var name: String = "",
    @SerializedName("isCheck")
    var isCheck: Boolean = false
): Parcelable
