/*
 * Serializable, Gson-mapped record of one cleaning run: its way, mode, start time, duration, area,
 * map and task status.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of the whole object succeeds only if the runtime value held in
 * cleanPreference is itself Serializable.
 */
data class Record(
    /** 清扫方式 */
    @SerializedName("record_clean_way") val recordCleanWay: Int,

    /** 清扫开始时间戳 */
    @SerializedName("record_start_time") val recordStartTime: Int,

    /** 清扫用时 */
    @SerializedName("record_use_time") var recordUseTime: Int,

    /** 清扫面积 */
    @SerializedName("record_clean_area") var recordCleanArea: Int,

    /** 当前地图 */
    @SerializedName("clean_current_map") val cleanCurrentMap: Int,

    /** 清扫模式 */
    @SerializedName("record_clean_mode") val recordCleanMode: Int,

    /** 任务状态 */
    @SerializedName("record_task_status") val recordTaskStatus: Int,

    /** 地图地址 */
    @SerializedName("record_map_url") val recordMapUrl: String = "",

    /** 清扫偏好 */
    @SerializedName("clean_preference") val cleanPreference: Any,
) : Serializable
