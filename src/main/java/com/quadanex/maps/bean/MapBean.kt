/*
 * Holds one map's id, name and current-map flag, read from JSON keys "id", "name" and "cur", and
 * parcelable between Android components.
 */
package com.quadanex.maps.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapBean(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("cur")
    var isCurrentMap: Boolean = false
) : Parcelable
