/*
 * Holds one entry of a device's share history, read from JSON by Gson through the SerializedName
 * keys, and passes it between Android components as a Parcelable. writeToParcel writes the fields
 * in constructor order, and Creator.createFromParcel reads them back in that same order as
 * positional constructor arguments, so the two must change together. Each nullable Int travels as
 * a presence flag followed by its value.
 */
package com.quadanex.common.bean.databean.connectDevice

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 描述：硬件历史分享人实体类
 **/
data class ShareHistoryBean(
    @SerializedName("beInviteId")
    val beInviteId: String? = null,
    @SerializedName("createBy")
    val createBy: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("deleteFlag")
    val deleteFlag: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("inviteId")
    val inviteId: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("modeType")
    val modeType: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("photoUrl")
    var photoUrl: String = "",
    @SerializedName("productModeCode")
    val productModeCode: String? = null,
    @SerializedName("removed")
    val removed: Int = 0,
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("status")
    var status: Int? = null,//1:已接收, 0:未接收
    @SerializedName("targetId")
    val targetId: String? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("updateBy")
    val updateBy: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("zone")
    val zone: String? = null,
) : Parcelable {
    /**
     * Rebuilds the bean by reading the parcel strictly in the order writeToParcel wrote it; one
     * read out of place shifts every later field.
     */
    class Creator : Parcelable.Creator<ShareHistoryBean> {
        override fun createFromParcel(parcel: Parcel): ShareHistoryBean {
            // For each nullable Int, the first readInt is the presence flag: 0 yields null with no
            // further read, otherwise the next readInt is the value, e.g. 1 then 3 gives 3; name
            // and photoUrl are non-null, so a null string read for them throws.
            return ShareHistoryBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareHistoryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHistoryBean> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beInviteId)
        parcel.writeString(createBy)
        parcel.writeString(createTime)
        // A null deleteFlag is written as a single 0, otherwise 1 and then the value, matching the
        // paired reads in createFromParcel.
        if (deleteFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deleteFlag)
        }
        parcel.writeString(id)
        parcel.writeString(inviteId)
        parcel.writeString(mac)
        parcel.writeString(modeType)
        parcel.writeString(name)
        parcel.writeString(photoUrl)
        parcel.writeString(productModeCode)
        // removed is non-null, so it is written without a presence flag and read back with one
        // readInt.
        parcel.writeInt(removed)
        parcel.writeString(sn)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // status is a var, so Kotlin does not smart-cast it after the null check and !! is
            // needed; deleteFlag and type are vals and need none.
            parcel.writeInt(status!!)
        }
        parcel.writeString(targetId)
        parcel.writeString(tenantId)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(updateBy)
        parcel.writeString(updateTime)
        parcel.writeString(username)
        parcel.writeString(zone)
    }
}
