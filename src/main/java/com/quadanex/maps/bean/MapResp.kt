/*
 * Wraps the JSON "map_list" array as MapBean entries, defaulting to an empty list.
 */
package com.quadanex.maps.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapResp(
    @SerializedName("map_list")
    var mapList: List<MapBean> = ArrayList()
): Parcelable
