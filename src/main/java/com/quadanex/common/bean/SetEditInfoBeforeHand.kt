/*
 * Gson-mapped request carrying a house name, map count and current floor name. It is also
 * Parcelable, so writeToParcel and the Creator must keep one fixed field order.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase

data class SetEditInfoBeforeHand(
        @SerializedName("control") val control: String,
        @SerializedName("house_name") val houseName: String,
        @SerializedName("map_count") val mapCount: Int = IotBase.getMaxMapCount(),
        @SerializedName("current_map_name") val floorName: String,
        @SerializedName("House_id") val houseId: Long = System.currentTimeMillis()
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(control)
        out.writeString(houseName)
        out.writeInt(mapCount)
        out.writeString(floorName)
        out.writeLong(houseId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetEditInfoBeforeHand> = Creator()
    }

    class Creator : Parcelable.Creator<SetEditInfoBeforeHand> {
        /**
         * Reads fields in writeToParcel's order; the !! asserts the non-null strings written
         * there.
         */
        override fun createFromParcel(parcel: Parcel) =
                SetEditInfoBeforeHand(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readLong()
                )

        override fun newArray(size: Int) = arrayOfNulls<SetEditInfoBeforeHand>(size)

    }
}
