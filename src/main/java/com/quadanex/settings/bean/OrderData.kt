/*
 * Gson-mapped record of one scheduled order: day, time, map, time zone, repeat and room settings;
 * PlanBean carries a list of these.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and keys absent from the JSON
 * stay 0 or null.
 */
data class OrderData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("enable")
    var enable: Int = 0,
    @SerializedName("day")
    var day: Int = 0,
    @SerializedName("hour")
    var hour: Int = 0,
    @SerializedName("minute")
    var minute: Int = 0,
    @SerializedName("map_id")
    var mapId: Int = 0,
    @SerializedName("time_zone")
    var timeZone: Int = 0,
    @SerializedName("repeat")
    var repeat: Int = 0,
    @SerializedName("is_global")
    var isGlobal: Int = 0,
    @SerializedName("prefer_type")
    var preferType: Int = 0,
    @SerializedName("room_count")
    var roomCount: Int = 0,
    @SerializedName("room_preference")
    var roomPreference: List<List<Any>>? = null
) : Serializable
