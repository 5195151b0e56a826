/*
 * Gson model of a device's consumables response: the outer class holds the device, owner and room
 * details, and the nested class holds one entry for each consumable.
 */
package com.quadanex.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers must handle a missing list or missing
 * identifiers.
 */
data class ConsumablesListResp(
    @SerializedName("consumablesList")
    val consumablesList: List<Consumables>? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("owner")
    val owner: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("roomId")
    val roomId: String? = null,
    @SerializedName("roomName")
    val roomName: String? = null
) {
    /**
     * One consumable with its balance, id, image URL and name, each of which may be null.
     */
    data class Consumables(
        @SerializedName("balance")
        val balance: Int? = null,
        @SerializedName("consumablesId")
        val consumablesId: String? = null,
        @SerializedName("consumablesImgUrl")
        val consumablesImgUrl: String? = null,
        @SerializedName("consumablesName")
        val consumablesName: String? = null
    )
}
