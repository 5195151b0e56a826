/*
 * Describes a second-level category entry, which may be a title row, with an optional image
 * resource id and a selection flag. It is parcelable so it can pass between Android components.
 * Fields go in a fixed order: name, title flag, an image presence flag followed by its value, then
 * the selection flag.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Level2Category(
    @SerializedName("categoryName")
    var categoryName: String,
    @SerializedName("isTitle")
    var isTitle: Boolean = false,
    @SerializedName("imgSrc")
    var imgSrc: Int? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false

):Parcelable{
    /**
     * The name is non-null here, so a parcel that holds a null name throws a NullPointerException
     * on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        // a 0 flag marks a null imgSrc
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(categoryName)
            writeInt(if (isTitle) 1 else 0)
            // For example, a null imgSrc writes a single int 0, while a set imgSrc writes 1 and
            // then the id. This matches the reader's conditional second read.
            if (imgSrc == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(imgSrc!!)
            }
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level2Category> {
        override fun createFromParcel(parcel: Parcel): Level2Category {
            return Level2Category(parcel)
        }

        override fun newArray(size: Int): Array<Level2Category?> {
            return arrayOfNulls(size)
        }
    }

}
