/*
 * Gson model of a preference query reply.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * Untyped room entries: Gson decodes their numbers as Double.
 */
data class GetPreferenceResp(
    @SerializedName("material")
    val material: List<List<Int>>,
    @SerializedName("prefer_on")
    val preferOn: Int,
    @SerializedName("room")
    val room: List<List<Any>>,
)
