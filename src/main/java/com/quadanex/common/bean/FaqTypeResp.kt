/*
 * Carries a label and a value from JSON, where value comes from the "ctrTime" key, and parcels
 * both as two strings, label first.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaqTypeResp(
    @SerializedName("label")
    val label: String?,
    @SerializedName("ctrTime")
    val value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FaqTypeResp> {
        override fun createFromParcel(parcel: Parcel): FaqTypeResp {
            // Arguments are evaluated left to right, so the first string read fills label and the
            // second fills value, matching writeToParcel.
            return FaqTypeResp(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FaqTypeResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqTypeResp> = Creator()
    }
}
