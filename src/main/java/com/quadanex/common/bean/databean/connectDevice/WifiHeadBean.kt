/*
 * Gson-mapped header record; len is the only field without a default, so callers must pass it.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

data class WifiHeadBean (
    @SerializedName("head_flag") val head_flag: Int = 1364758872,
    @SerializedName("cmd_group")val cmd_group: Int = 0,// 默认是0
    @SerializedName("port")var cmd_id : Int = 101,	//WIFI 是101
    @SerializedName("len")var len: Int,
    @SerializedName("reserved")val reserved : Int = 0    //默认是0
)
