/*
 * Holds the JSON "virwall" array untyped, so Gson picks each element's runtime type.
 */
package com.quadanex.maps.bean

import com.google.gson.annotations.SerializedName

data class VirWall(
    @SerializedName("virwall")
    val virwall: List<Any>
)
