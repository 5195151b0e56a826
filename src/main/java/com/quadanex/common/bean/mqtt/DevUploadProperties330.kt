package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * 设备属性上报
 */
data class DevUploadProperties330(
    @SerializedName("status")
    val status:Int? = null,

    @SerializedName("fault")
    val fault:Int? = null,

    @SerializedName("wind")
    val wind:Int? = null,

    @SerializedName("water")
    val water:Int? = null,

    @SerializedName("mode")
    val mode:Int? = null,

    /**
     * 剩余配额
     */
    @SerializedName("quantity")
    val quantity:Int? = null,

    /**
     * 污水箱状态
    0：缺失
    1：存在
     */
    @SerializedName("tank_state")
    val tank_state:Int? = null,

    /**
     * 抹布状态
    1：缺失
    2：存在
     */
    @SerializedName("cloth_state")
    val cloth_state:Int? = null,

    /**
     * 清扫时间 单位：s
     */
    @SerializedName("cleaning_time")
    val cleaning_time:Int? = null,

    /**
     * 清扫面积 单位：平米
     */
    @SerializedName("cleaning_area")
    val cleaning_area:Int? = null,

    /**
     * 工作模式
    1：自主清扫模式
    100：指定区域清扫
    101：矩形区域清扫
    102：跟随清扫
     */
    @SerializedName("work_mode")
    val work_mode:Int? = null,

    /**
     * 充电状态
    0：未充电
    1：已连接充电但没有电流
    2：正在充电
     */
    @SerializedName("charge_state")
    val charge_state:Int? = null,
)
