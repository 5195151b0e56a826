/*
 * Gson model holding the float list read from JSON key cur_path.
 */
package com.quadanex.control.bean

import com.google.gson.annotations.SerializedName

data class CurrentPos(
    @SerializedName("cur_path")
    val curPath: List<Float>
)
