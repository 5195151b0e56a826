/*
 * Carries one device record parsed by Gson from JSON and hands it between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel work as a pair: the reader takes values
 * in exactly the order the writer puts them, so adding, removing or reordering a field means
 * changing both. Booleans travel as ints. The nullable share list is framed with a presence flag
 * and a count, and each entry uses ShareHistoryBean's own parcel code. The nested DevVersions type
 * has its own separate three-value parcel format.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean

/**
 * The JSON key productModeCode fills productName. photoUrl and productName are non-null, and the
 * parcel reader relies on this when it asserts them with !!.
 */
data class DeviceInfoResp(
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("isDefault")
    var isDefault: Boolean = false,
    @SerializedName("mac")
    var mac: String? = null,
    @SerializedName("nickname")
    var nickname: String? = null,
    @SerializedName("owner")
    var owner: String? = null,
    @SerializedName("photoUrl")
    var photoUrl: String = "",
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("productModeCode")
    var productName: String,
    @SerializedName("sn")
    var sn: String? = null,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("versions")
    var versions: String? = null,
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("shareList")
    var shareList: MutableList<ShareHistoryBean>? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false, // 是否选中
    @SerializedName("isShare")
    var isShare: Boolean = false, // 共享设备
) : Parcelable {
    data class DevVersions(
        @SerializedName("packageType")
        val packageType: String,
        @SerializedName("version")
        val version: Int,
        @SerializedName("versionName")
        val versionName: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.also {
                it.writeString(packageType)
                it.writeInt(version)
                it.writeString(versionName)
            }
        }

        class Creator : Parcelable.Creator<DevVersions> {
            override fun createFromParcel(parcel: Parcel): DevVersions {
                // Reads in write order: packageType, then version, then versionName; the
                // constructor never allows a null string here.
                return DevVersions(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DevVersions?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DevVersions> = Creator()
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also {
            it.writeString(deviceId)
            // Booleans are written as 1 or 0, and the reader treats any non-zero int as true.
            it.writeInt(if (isDefault) 1 else 0)
            it.writeString(mac)
            it.writeString(nickname)
            it.writeString(owner)
            it.writeString(photoUrl)
            it.writeString(productId)
            it.writeString(productName)
            it.writeString(sn)
            it.writeInt(status)
            it.writeString(versions)
            it.writeString(roomId)
            // A null list writes only 0; otherwise the code writes 1, then the size, then each
            // entry, so two entries become 1, 2, entry, entry. An empty list writes 1, 0 and so
            // comes back as an empty list rather than null.
            if (shareList == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(shareList!!.size)
                shareList?.forEach { data ->
                    data.writeToParcel(it, flags)
                }
            }
            // These two values must stay last to match the final two reads in createFromParcel.
            it.writeInt(if (isSelected) 1 else 0)
            it.writeInt(if (isShare) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<DeviceInfoResp> {
        override fun createFromParcel(parcel: Parcel): DeviceInfoResp {
            // Arguments are read by position in the constructor's order, which matches the write
            // order in writeToParcel.
            return parcel.run {
                DeviceInfoResp(
                    readString(),
                    readInt() != 0,
                    readString(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString(),
                    readString()!!,
                    readString(),
                    readInt(),
                    readString(),
                    readString(),
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val list = ArrayList<ShareHistoryBean>(size)

                        for (i in 0 until size) {
                            // Each entry is rebuilt by ShareHistoryBean's CREATOR, which must read
                            // exactly what its writeToParcel wrote, or every later field is read
                            // from the wrong place.
                            list.add(ShareHistoryBean.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<DeviceInfoResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfoResp> = Creator()
    }

}
