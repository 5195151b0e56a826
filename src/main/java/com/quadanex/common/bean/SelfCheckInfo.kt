/*
 * Gson model of self-check progress: a current index and count, plus items that each pair an
 * action ID with state and handle codes.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class SelfCheckInfo(
        @SerializedName("currentIndex") val currentIndex: Int,
        @SerializedName("count") val count: Int,
        @SerializedName("items") val items: List<Item>
) {

    data class Item(
            @SerializedName("actionID") val actionID: Int,
            @SerializedName("stateCode") val stateCode: Int,
            @SerializedName("handleID") val handleID: Int
    )
}
