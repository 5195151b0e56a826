/*
 * Carries one family record between JSON and Android components: Gson fills each property from the
 * key in its @SerializedName, and @Parcelize generates the Parcelable code so an instance can
 * travel in an Intent or Bundle. Because every constructor parameter has a default, JSON that
 * lacks a key leaves that property null, zero or false.
 */
package com.quadanex.common.bean.databean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quadanex.common.bean.DeviceInfoResp
import kotlinx.parcelize.Parcelize

/**
 * The JSON key roomDeviceInfoVoList lands in roomList. Only address, familyName, the coordinates,
 * both lists and the two flags are var, so just those can be changed in place after parsing.
 */
@Parcelize
data class FamilyDetail(
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("creatorId")
    val creatorId: String? = null,
    @SerializedName("deleteFlag")
    val deleteFlag: String? = null,
    @SerializedName("deviceNum")
    val deviceNum: Int = 0,
    @SerializedName("familyName")
    var familyName: String? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("memberNum")
    val memberNum: Int = 0,
    @SerializedName("roomNum")
    val roomNum: Int = 0,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("updateId")
    val updateId: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("roomDeviceInfoVoList")
    var roomList: MutableList<RoomDevId.RoomDeviceId>? = null,
    @SerializedName("deviceList")
    var deviceList: MutableList<DeviceInfoResp>? = null,
    @SerializedName("isSelect")
    var isSelect:Boolean = false,
    @SerializedName("isSelfFamily")
    var isSelfFamily:Boolean = false
) : Parcelable
