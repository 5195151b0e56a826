/*
 * Holds one cleaning run as it arrives in JSON, pairing device and tenant metadata with the run's
 * cleaning figures. It is Serializable so that RecordResp can put each record into a Parcel with
 * writeSerializable.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName ties each property to its JSON key, so renaming a property does not change
 * parsing. The time, timestamp and version values are strings, while the cleaning figures are
 * Ints. cleanPreference is typed Any, so Gson fills it with whatever JSON shape it finds.
 */
data class RecordBean(
        @SerializedName("createBy")
        val createBy: String,
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("identifierValue")
        val identifierValue: String,
        @SerializedName("identifierValueType")
        val identifierValueType: String,
        @SerializedName("productKey")
        val productKey: String,
        @SerializedName("sn")
        val sn: String,
        @SerializedName("tenantId")
        val tenantId: String,
        @SerializedName("time")
        val time: String,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("version")
        val version: String,
        @SerializedName("zone")
        val zone: String,
        @SerializedName("record_clean_way")/* 清扫方式 */
        val recordCleanWay: Int,
        @SerializedName("record_start_time")/* 清扫开始时间 */
        var recordStartTime: Int,
        @SerializedName("record_use_time")/* 清扫使用时间 */
        var recordUseTime: Int,
        @SerializedName("record_clean_area")/* 清扫面积 */
        var recordCleanArea: Int,
        @SerializedName("clean_current_map")/* 地图id */
        var cleanCurrentMap: Int,
        @SerializedName("record_clean_mode")/* 清扫模式 */
        var recordCleanMode: Int,
        @SerializedName("record_task_status")/* 清扫任务状态 */
        val recordTaskStatus: Int,
        @SerializedName("record_map_url")/* 地图url地址 */
        var recordMapUrl: String,
        @SerializedName("clean_preference")/* 清扫偏好 */
        val cleanPreference: Any
) : Serializable
