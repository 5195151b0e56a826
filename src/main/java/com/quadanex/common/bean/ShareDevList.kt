/*
 * Gson-mapped record of a device share, also Parcelable so it can travel in Android Bundles and
 * Intents, with most fields nullable strings. writeToParcel and Creator.createFromParcel must keep
 * the same field order. The nullable removed is encoded as a presence flag followed by its value,
 * and isSelect is written as 0 or 1.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShareDevList(
    @SerializedName("createTime") val inviteTime: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("id") val shareId: String? = null,
    @SerializedName("mac") val mac: String? = null,
    @SerializedName("modeType") val modeType: String,
    @SerializedName("nickname") val nickName: String? = null,
    @SerializedName("productModeCode") val projectType: String? = null,
    @SerializedName("removed") val removed: Int? = 0,
    @SerializedName("sn") val sn: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("username") val userName: String? = null,
    @SerializedName("status") val status: Int,
    @SerializedName("isSelect") var isSelect: Boolean = false
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(inviteTime)
        out.writeString(deviceId)
        out.writeString(shareId)
        out.writeString(mac)
        out.writeString(modeType)
        out.writeString(nickName)
        out.writeString(projectType)
        // Writes 1 and then the value when removed is set, or a lone 0 when it is null. For
        // example, removed=0 gives 1,0 and null gives 0.
        removed?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        out.writeString(sn)
        out.writeString(userId)
        out.writeString(userName)
        out.writeInt(status)
        out.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareDevList> = Creator()
    }

    class Creator : Parcelable.Creator<ShareDevList> {
        override fun createFromParcel(parcel: Parcel) =
            ShareDevList(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<ShareDevList>(size)

    }
}
