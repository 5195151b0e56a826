/*
 * Holds one snapshot of device state as a Gson-mapped data class, with each property bound to a
 * snake_case JSON key. Gson fills an instance from a JSON object. Its toString turns the instance
 * back into JSON text, so logging or string concatenation shows the wire form rather than the
 * usual data-class listing. The class keeps no other state and needs no particular order of calls.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use. Keys missing from the JSON therefore keep these defaults rather than JVM zero
 * values. For example, a payload without "mode" leaves mode at -1, and one without "voice_type"
 * leaves it at 4. The nested objects and cur_path likewise start as fresh empty instances.
 * quiet_status has no annotation, so Gson matches it by its own field name.
 */
data class DevProperties(
    @SerializedName("firmware")
    var firmware: String? = null,           //主程序软件版本号
    @SerializedName("firmware_code")
    var firmware_code: String? = null,      // 控制程序固件版本号
    @SerializedName("status")
    var status: Int = 0,                    //app查询过来的状态
    @SerializedName("fault")
    var fault: Int = 0,
    @SerializedName("wind")
    var wind: Int = 0,                      //风机
    @SerializedName("water")
    var water: Int = 0,
    @SerializedName("mode")
    var mode: Int = -1,                     //工作模式
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("alarm")
    var alarm: Int = 0,
    @SerializedName("volume")
    var volume: Int = 0,                    //音量
    @SerializedName("hypa")
    var hypa: Int = 0,
    @SerializedName("main_brush")
    var main_brush: Int = 0,
    @SerializedName("side_brush")
    var side_brush: Int = 0,
    @SerializedName("mop_life")
    var mop_life: Int = 0,
    @SerializedName("net_status")
    var net_status: DevPropertiesNetStatus? = null,
    @SerializedName("repeat_state")
    var repeat_state: Int = 0,
    @SerializedName("tank_state")
    var tank_state: Int = 0,
    @SerializedName("cloth_state")
    var cloth_state: Int = 0,
    @SerializedName("sweep_type")
    var sweep_type: Int = 0,
    @SerializedName("mop_route")
    var mop_route: Int = 0,
    @SerializedName("time_zone")
    var time_zone: Int = 0,
    @SerializedName("language")
    var language: Int = 0,
    @SerializedName("cleaning_time")
    var cleaning_time: Int = 0,
    @SerializedName("cleaning_area")
    var cleaning_area: Int = 0,
    @SerializedName("custom_type")
    var custom_type: Int = 0,
    @SerializedName("sound")
    var sound: Int = 0,
    @SerializedName("work_mode")
    var work_mode: Int = 0,
    @SerializedName("tank_shake")
    var tank_shake: Int = 0,
    @SerializedName("shake_shift")
    var shake_shift: Int = 0,
    @SerializedName("electrolysis")
    var electrolysis: Int = 0,
    @SerializedName("station_act")
    var station_act: Int = 0,
    @SerializedName("charge_state")
    var charge_state: Int = 0,
    @SerializedName("back_to_wash")
    var back_to_wash: Int = 0,
    @SerializedName("break_charging")
    var break_charging: Int = 0,
    @SerializedName("order_total")
    var order_total: DevPropertiesOrderTotal = DevPropertiesOrderTotal(),
    @SerializedName("memory_map")
    var memory_map: Int = 0,
    @SerializedName("current_map_id")
    var current_map_id: Int = 0,
    @SerializedName("map_num")
    var map_num: Int = 0,
    @SerializedName("has_new_map")
    var has_new_map: Int = 0,
    @SerializedName("build_map")
    var build_map: Int = 0,
    @SerializedName("quiet_is_open")
    var quiet_is_open: Int = 0,
    @SerializedName("quiet_begin_time")
    var quiet_begin_time: Int = 0,
    @SerializedName("quiet_end_time")
    var quiet_end_time: Int = 0,
    @SerializedName("broken_clean")
    var broken_clean: Int = 0,
    @SerializedName("privacy")
    var privacy: DevPropertiesPrivacy = DevPropertiesPrivacy(),
    @SerializedName("cur_path")
    var cur_path: MutableList<Float> = mutableListOf(),   //坐标点
    @SerializedName("dust_action")
    var dust_action: Int = 0,
    @SerializedName("voice_type")
    var voice_type: Int = 4,
    val quiet_status: DevPropertiesQuietStatus = DevPropertiesQuietStatus()
        
        
){
    // Serializes the whole object, nested objects and the cur_path list included, by creating a
    // new Gson instance on each call. Gson's default settings leave out null fields, so an unset
    // firmware or net_status does not appear in the output.
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
