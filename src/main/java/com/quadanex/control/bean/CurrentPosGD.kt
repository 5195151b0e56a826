/*
 * Gson model holding the integer list read from JSON key cur_path.
 */
package com.quadanex.control.bean

import com.google.gson.annotations.SerializedName

data class CurrentPosGD(
    @SerializedName("cur_path")
    val curPath: List<Int>
)
