/*
 * Scheduled order in a second JSON layout, carrying wind, water and mode instead of map and room
 * fields.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * JSON key order_id fills id, and mode defaults to 1 while every other field defaults to 0.
 */
data class OrderData330(
    @SerializedName("enable")
    var enable: Int = 0,
    @SerializedName("order_id")
    var id: Int = 0,
    @SerializedName("day")
    var day: Int = 0,
    @SerializedName("hour")
    var hour: Int = 0,
    @SerializedName("minute")
    var minute: Int = 0,
    @SerializedName("repeat")
    var repeat: Int = 0,
    @SerializedName("wind")
    var wind: Int = 0,
    @SerializedName("water")
    var water: Int = 0,
    @SerializedName("mode")
    var mode: Int = 1
) : Serializable
