/*
 * Carries one family member's details, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes the seven strings in a fixed order, and CREATOR
 * reads them back in that same order into the constructor, by position. Only nickName is a var, so
 * it can change after construction.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemberDetail (
    @SerializedName("familyId")
    val familyId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("headUrl")
    val headUrl: String? = null,
    @SerializedName("identity")
    val identity: String? = null,
    @SerializedName("shareStatus")
    val shareStatus: String? = null,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("userId")
    val userId: String? = null
):Parcelable{
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0
    /**
     * Writes the fields in constructor order; a new field must go in the same slot here and in
     * createFromParcel, or the values that follow it are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.familyId)
        parcel.writeString(this.id)
        parcel.writeString(this.headUrl)
        parcel.writeString(this.identity)
        parcel.writeString(this.shareStatus)
        parcel.writeString(this.nickName)
        parcel.writeString(this.userId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MemberDetail> = object : Parcelable.Creator<MemberDetail> {
            // Each readString fills the next constructor parameter in turn, from familyId to
            // userId, matching the order of writeToParcel; null strings come back as null.
            override fun createFromParcel(source: Parcel): MemberDetail = MemberDetail(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
            // Gives an array of nulls of the requested size for Android to fill.
            override fun newArray(size: Int): Array<MemberDetail?> = arrayOfNulls(size)
        }
    }
}
