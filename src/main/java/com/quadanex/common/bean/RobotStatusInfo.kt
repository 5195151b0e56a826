/*
 * Holds one robot status report that Gson parses from JSON. Several JSON keys are spelled
 * differently from their properties, such as "battary" to battery and "cleanPerference" to
 * cleanPreference, so the annotations must keep the key spellings.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only mapHeadId and isNoticeSaveMap are var, so app code can update them on a parsed instance.
 * Not every parameter has a default, so Gson usually builds instances without calling the
 * constructor. Keys missing from the JSON then give 0 or false, not dustBoxType = 0 or
 * isNoticeSaveMap = true.
 */
data class RobotStatusInfo(
    @SerializedName("areaCleanFlag")
    val areaCleanFlag: Int,
    @SerializedName("battary")
    val battery: Int,
    @SerializedName("chargeStatus")
    val chargeStatus: Int,
    @SerializedName("cleanPerference")
    val cleanPreference: Int,
    @SerializedName("cleanSize")
    val cleanSize: Int,
    @SerializedName("cleanTime")
    val cleanTime: Int,
    @SerializedName("cleaning_roomId")
    val cleaningRoomId: Int,
    @SerializedName("control")
    val control: String,
    @SerializedName("current_map_name")
    val currentMapName: String,
    @SerializedName("did")
    val did: Int,
    @SerializedName("dustBox_type")
    val dustBoxType: Int = 0,
    @SerializedName("faultCode")
    val faultCode: Int,
    @SerializedName("house_name")
    val houseName: String,
    @SerializedName("map_count")
    val mapCount: Int,
    @SerializedName("mop_type")
    val mopType: Int,
    @SerializedName("map_head_id")
    var mapHeadId: Long,
    @SerializedName("repeatClean")
    val repeatClean: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("waterlevel")
    val waterLevel: Int,
    @SerializedName("workMode")
    val workMode: Int,
    @SerializedName("isNoticeSaveMap")
    var isNoticeSaveMap: Boolean = true, //标记是否弹过创建新地图的询问弹窗
    @SerializedName("self_checking") //扫地机自检状态
    val selfChecking: Int
)
