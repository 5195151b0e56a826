/*
 * Holds a family record and its rooms, read by Gson from the JSON keys shown, and passes it
 * between Android components through a Parcel. writeToParcel writes the fields in declaration
 * order, and the Parcel constructor reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both together. Nested RoomDeviceId entries are
 * written inline after their count and rebuilt by the nested creator.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomDevId(
        @SerializedName("address") val address: String,
        @SerializedName("city") val city: String,
        @SerializedName("country") val country: String,
        @SerializedName("createTime") val createTime: String,
        @SerializedName("creatorId") val creatorId: String,
        @SerializedName("deleteFlag") val deleteFlag: String,
        @SerializedName("familyName") val familyName: String,
        @SerializedName("headUrl") val headUrl: String,
        @SerializedName("id") val id: String,
        @SerializedName("latitude") val latitude: String,
        @SerializedName("longitude") val longitude: String,
        @SerializedName("tenantId") val tenantId: String,
        @SerializedName("updateId") val updateId: String,
        @SerializedName("updateTime") val updateTime: String,
        @SerializedName("isSelect") val isSelect: Boolean=false,
        @SerializedName("roomDeviceInfoVoList") val roomList: List<RoomDeviceId>
) : Parcelable {


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each string is required, so
     * reading a null string throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            mutableListOf<RoomDeviceId>().apply {
                // The count written ahead of the rooms tells the loop how many entries follow; a
                // count of zero gives an empty list.
                val listSize = parcel.readInt()
                for (i in 0 until listSize) {
                    // Each room reads its own stretch of the parcel, so later reads stay aligned
                    // only if RoomDeviceId reads exactly what it writes.
                    add(RoomDeviceId.CREATOR.createFromParcel(parcel))
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(createTime)
        parcel.writeString(creatorId)
        parcel.writeString(deleteFlag)
        parcel.writeString(familyName)
        parcel.writeString(headUrl)
        parcel.writeString(id)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(tenantId)
        parcel.writeString(updateId)
        parcel.writeString(updateTime)
        // The boolean is written as 1 or 0, and the constructor treats any nonzero int as true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(roomList.size)
        roomList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    /**
     * One room of the family with optional count, name, type and device ids; roomName and roomType
     * can be reassigned, unlike the other fields.
     */
    data class RoomDeviceId(
            @SerializedName("deviceNum") val deviceNum: Int? = null,
            @SerializedName("roomId") val roomId: String? = null,
            @SerializedName("roomName") var roomName: String? = null,
            @SerializedName("roomType") var roomType: Int? = null,
            @SerializedName("isSelect") val isSelect: Boolean =false,
            @SerializedName("deviceIds") val deviceIds: List<String>? = null
    ) : Parcelable {

        // Nullable ints are preceded by a presence flag (0 = null).
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For a deviceNum of 5 this writes 1 and then 5; for null it writes only 0, and the
            // constructor then skips the second read.
            if (deviceNum==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(deviceNum)
            }
            // Null strings are allowed here and come back as null from readString.
            parcel.writeString(roomId)
            parcel.writeString(roomName)
            if (roomType==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(roomType!!)
            }
            parcel.writeInt(if (isSelect)1 else 0)
            // A null list is written so that createStringArrayList returns null again rather than
            // an empty list.
            parcel.writeStringList(deviceIds)
        }

        override fun describeContents(): Int = 0

        /**
         * Android looks up this object by the CREATOR name to rebuild rooms, and the outer
         * constructor also calls it directly for each list entry.
         */
        companion object CREATOR : Parcelable.Creator<RoomDeviceId> {
            override fun createFromParcel(parcel: Parcel): RoomDeviceId {
                return RoomDeviceId(parcel)
            }

            override fun newArray(size: Int): Array<RoomDeviceId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The framework rebuilds a RoomDevId through this object, which hands all field reads to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RoomDevId> {
        override fun createFromParcel(parcel: Parcel): RoomDevId {

            return RoomDevId(parcel)
        }

        override fun newArray(size: Int): Array<RoomDevId?> {
            return arrayOfNulls(size)
        }
    }

}
