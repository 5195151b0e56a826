/*
 * Holds five optional string fields, each serialized by Gson under its own property name. It
 * implements Parcelable by hand so an instance can travel in an Android Parcel.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirmwareOtaReq(
    @SerializedName("curVersionCode")
    val curVersionCode: String? = null,
    @SerializedName("packageType")
    val packageType: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productModelCode")
    val productModelCode: String? = null,
    @SerializedName("username")
    val username: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order with no names attached, so createFromParcel must read
     * them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(curVersionCode)
        dest.writeString(packageType)
        dest.writeString(productId)
        dest.writeString(productModelCode)
        dest.writeString(username)
    }

    companion object CREATOR : Parcelable.Creator<FirmwareOtaReq> {
        override fun createFromParcel(parcel: Parcel): FirmwareOtaReq {
            // Reads the five strings by position into the constructor's parameters; a null written
            // by writeString comes back as null.
            return FirmwareOtaReq(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirmwareOtaReq?> {
            return arrayOfNulls(size)
        }
    }


}
