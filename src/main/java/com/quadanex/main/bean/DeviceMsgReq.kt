/*
 * Wraps one page of device messages with its currentPage, pageSize and total paging fields, all
 * nullable and Gson-mapped.
 */
package com.quadanex.main.bean

import com.google.gson.annotations.SerializedName

data class DeviceMsgReq(
    @SerializedName("currentPage")
    val currentPage: Int? = null,
    @SerializedName("list")
    val list: List<DeviceMsgBean>? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("total")
    val total: Int? = null
)
