/*
 * Holds a user's session and account values as nullable strings, filled by Gson from JSON keys
 * that differ from the property names. The object can be passed between Android components as a
 * Parcelable: writeToParcel writes all twelve strings in order, and CREATOR reads them back by
 * position.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * deviceType is filled from the ROBOT_TYPE key, and password and userId are the only keys not
 * written in upper case.
 */
data class UserInfo(
    @SerializedName("AUTH")
    var auth: String? = null,//认证信息
    @SerializedName("CONNECTION_TYPE")
    val connectionType: String? = null,//连接类型
    @SerializedName("TENANT_ID")
    val tenantId:String? = null,
    @SerializedName("LANG")
    val lang: String? = null,
    @SerializedName("PROJECT_TYPE")
    val projectType: String? = null,
    @SerializedName("ROBOT_TYPE")
    val deviceType: String? = null,
    @SerializedName("USERNAME")
    var username: String? = null,
    @SerializedName("BIND_LIST")
    val bindList: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("CONTROL_DEVICE")
    var controlDevice: String? = null,
    @SerializedName("EMQ_TOKEN")
    var mqToken: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor's parameter order, because createFromParcel
     * passes each readString result by position, so adding or reordering a property means changing
     * both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auth)
        parcel.writeString(connectionType)
        parcel.writeString(tenantId)
        parcel.writeString(lang)
        parcel.writeString(projectType)
        parcel.writeString(deviceType)
        parcel.writeString(username)
        parcel.writeString(bindList)
        parcel.writeString(password)
        parcel.writeString(userId)
        parcel.writeString(controlDevice)
        parcel.writeString(mqToken)
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Reads consume the parcel in the order writeToParcel wrote it, so the first string
            // becomes auth and the last becomes mqToken.
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
