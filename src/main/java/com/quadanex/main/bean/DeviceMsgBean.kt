/*
 * Holds one device message record that Gson maps from JSON keys matching each property's name,
 * with message text, device, user, tenant, timing and status fields side by side.
 */
package com.quadanex.main.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property except photoUrl is nullable and defaults to null, so readers must null-check
 * them; photoUrl defaults to an empty string instead.
 */
data class DeviceMsgBean(
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("createBy")
    val createBy: String? = null,
    @SerializedName("createTime")
    val createTime: Int? = null,
    @SerializedName("deleteFlag")
    val deleteFlag: Int? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("result")
    val result: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("tplId")
    val tplId: String? = null,
    @SerializedName("updateBy")
    val updateBy: String? = null,
    @SerializedName("updateTime")
    val updateTime: Int? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("zone")
    val zone: String? = null,
    @SerializedName("photoUrl")
    val photoUrl: String = ""
)
