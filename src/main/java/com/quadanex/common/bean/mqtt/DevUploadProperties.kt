package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * @param   firmware： 清洁机固件版本号
 * @param   firmware_code：固件版本号 为了兼容非常规的硬件版本
 * @param   status：设备工作状态
 * @param   fault：故障
 * @param   wind：风量
 * @param   water：水量
 * @param   mode：模式
 * @param   quantity：累计清洁面积/特殊情况
 * @param   alarm：自检不通过告警/特殊情况
 * @param   volume：音量
 * @param   hypa：Hypa滤网已使用时长
 * @param   main_brush：主刷已使用时长
 * @param   side_brush：边刷已使用时长
 * @param   mop_life：拖布使用时长
 * @param   net_status：网络信息
 * @param   repeat_state：重复拖地
 * @param   tank_state：水箱状态
 * @param   cloth_state：抹布状态
 * @param   mop_route：拖地路线
 * @param   time_zone：时区
 * @param   language：语音
 * @param   custom_type：上报自定义模式
 * @param   sound：上报清洁机声音类型
 * @param   work_mode：上报清洁机工作模式
 * @param   charge_state：充电状态
 * @param   cleaning_time：清洁时间
 * @param   cleaning_area：清洁面积
 * @param   back_to_wash：回洗
 * @param   break_charging：打断续扫
 * @param   current_map_id：当前地图ID
 * @param   map_num：地图总数
 */
data class DevUploadProperties(
        @SerializedName("firmware") val firmware: String? = null,  // 固件版本号
        @SerializedName("firmware_code") var firmware_code: String? = null,  // 固件版本号 为了兼容非常规的硬件版本
        @SerializedName("status") val status: Int? = null,  // 设备工作状态
        @SerializedName("fault") val fault: Int? = null,  // 故障
        @SerializedName("wind") val wind: Int? = null,  // 风量
        @SerializedName("water") val water: Int? = null,  // 水量
        @SerializedName("mode") val mode: Int? = null,  // 模式
        @SerializedName("quantity") val quantity: Int? = null,  // 累计清洁面积/特殊情况
        @SerializedName("alarm") val alarm: Int? = null,  // 自检不通过告警/特殊情况
        @SerializedName("volume") val volume: Int? = null,  // 音量
        @SerializedName("hypa") val hypa: Int? = null,  // Hypa滤网已使用时长
        @SerializedName("main_brush") val main_brush: Int? = null,  // 主刷已使用时长
        @SerializedName("side_brush") val side_brush: Int? = null,  // 边刷已使用时长
        @SerializedName("mop_life") val mop_life: Int? = null,  // 拖布使用时长
        @SerializedName("net_status") val net_status: DevPropertiesNetStatus? = null,  // 网络信息
        @SerializedName("repeat_state") val repeat_state: Int? = null,  // 重复拖地
        @SerializedName("tank_state") val tank_state: Int? = null,  // 水箱状态
        @SerializedName("cloth_state") val cloth_state: Int? = null,  // 抹布状态
        @SerializedName("mop_route") val mop_route: Int? = null,  // 拖地路线
        @SerializedName("time_zone") val time_zone: Int? = null,  // 时区
        @SerializedName("language") val language: Int? = null,  // 语音
        @SerializedName("cleaning_time") val cleaning_time: Int? = null,  // 清洁时间
        @SerializedName("cleaning_area") val cleaning_area: Int? = null,  // 清洁面积
        @SerializedName("custom_type") val custom_type: Int? = null,  // 上报自定义模式
        @SerializedName("sound") val sound: Int? = null,  // 上报清洁机声音类型
        @SerializedName("work_mode") val work_mode: Int? = null,  // 上报清洁机工作模式
        @SerializedName("charge_state") val charge_state: Int? = null,  // 充电状态
        @SerializedName("back_to_wash") val back_to_wash: Int? = null,  // 回洗
        @SerializedName("break_charging") val break_charging: Int? = null,  // 打断续扫
        @SerializedName("order_total") val order_total: DevPropertiesOrderTotal = DevPropertiesOrderTotal(),
        @SerializedName("memory_map") val memory_map: Int? = null,
        @SerializedName("current_map_id") val current_map_id: Int? = null,  // 当前地图ID
        @SerializedName("map_num") val map_num: Int? = null,  // 地图总数
        @SerializedName("quiet_is_open") val quiet_is_open: Int? = null,
        @SerializedName("quiet_begin_time") val quiet_begin_time: Int? = null,
        @SerializedName("quiet_end_time") val quiet_end_time: Int? = null,
        @SerializedName("privacy") val privacy: DevPropertiesPrivacy = DevPropertiesPrivacy(),
        val quiet_status: DevPropertiesQuietStatus = DevPropertiesQuietStatus(),
)
