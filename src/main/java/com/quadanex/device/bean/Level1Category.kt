/*
 * Holds a first-level category name and its selection state, so they can be passed through a
 * Parcel.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Level1Category(
    @SerializedName("categoryName")
    var categoryName: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
):Parcelable{
    /**
     * Reads fields in the same order writeToParcel writes them, and the name may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(categoryName)
            // The boolean is stored as a 1 or 0 int, and the reader treats any nonzero value as
            // true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level1Category> {
        override fun createFromParcel(parcel: Parcel): Level1Category {
            return Level1Category(parcel)
        }

        override fun newArray(size: Int): Array<Level1Category?> {
            return arrayOfNulls(size)
        }
    }

}
