/*
 * Lets an FAQ entry travel in a Bundle or Intent. writeToParcel writes id, title and content in
 * that order, and createFromParcel reads them back in the same order, so the two must change
 * together.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One FAQ entry of a FaqResData page.
 */
data class FaqListRes(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Parcelable finds the creator through a static field named CREATOR, which this named
     * companion provides.
     */
    companion object CREATOR : Parcelable.Creator<FaqListRes> {
        override fun createFromParcel(parcel: Parcel) =
            FaqListRes(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FaqListRes?> = arrayOfNulls(size)
    }
}
