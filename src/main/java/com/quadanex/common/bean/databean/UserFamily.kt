/*
 * Models a family record with nested rooms and devices, whose Gson `@SerializedName` keys map JSON
 * fields, and copies it between Android components through a Parcel. Each of the three levels
 * writes its fields in a fixed order, and its CREATOR reads them back in exactly that order. The
 * family writes a null marker, a room count and then each room. Each room writes a device count
 * and then each device, delegating to the nested `writeToParcel` and `createFromParcel`. The
 * Parcel is read strictly in sequence, so a field added to any level must be written and read at
 * the same position.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built from any subset of
 * named arguments, as `createFromParcel` does.
 */
data class UserFamily(
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("creatorId") val creatorId: String? = null,
    @SerializedName("deleteFlag") val deleteFlag: String? = null,
    @SerializedName("familyName") val familyName: String? = null,
    @SerializedName("headUrl") val headUrl: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("updateId") val updateId: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null,

    @SerializedName("roomDeviceVoList") val RoomList: List<roomDeviceVoList>? = null

):Parcelable{
    /**
     * `deviceNum` is stored as given and is not derived from `DeviceList.size`. The Parcel layout
     * is `deviceNum`, `roomId`, `roomName`, the device count, then one block per device.
     */
    data class roomDeviceVoList(
        @SerializedName("deviceNum") val deviceNum:Int,
        @SerializedName("roomId") val roomId:String,
        @SerializedName("roomName") val roomName:String,

        @SerializedName("bindDeviceInfoVos") val DeviceList: List<DeviceVoList>
    ):Parcelable{
        /**
         * All seventeen fields are non-null. `writeToParcel` and the Parcel constructor must list
         * them in the same order.
         */
        data class DeviceVoList(
            @SerializedName("bindTime") val bindTime: String,
            @SerializedName("ctrTime") val ctrTime: String,
            @SerializedName("ctrVersion") val ctrVersion: String,
            @SerializedName("default") val default: Boolean,
            @SerializedName("deviceId") val deviceId: String,
            @SerializedName("mac") val mac: String,
            @SerializedName("modeType") val modeType: String,
            @SerializedName("nickname") val nickname: String,
            @SerializedName("owner") val owner: String,
            @SerializedName("powerValue") val powerValue: Int,
            @SerializedName("projectType") val projectType: String,
            @SerializedName("sn") val sn: String,
            @SerializedName("softVersion") val softVersion: String,
            @SerializedName("stats") val stats: String,
            @SerializedName("status") val status: Int,
            @SerializedName("userId") val userId: String,
            @SerializedName("versions") val versions: String,
        ) : Parcelable {
            /**
             * Reads values in the order `writeToParcel` writes them. `default` comes back from an
             * int, where any non-zero value is true. Each string is asserted with `!!`, so a null
             * string read from the Parcel throws `NullPointerException`.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(bindTime)
                parcel.writeString(ctrTime)
                parcel.writeString(ctrVersion)
                // The Boolean travels as an int, 1 for true and 0 for false, which the
                // constructor's `!= 0` turns back into a Boolean.
                parcel.writeInt(if (default) 1 else 0)
                parcel.writeString(deviceId)
                parcel.writeString(mac)
                parcel.writeString(modeType)
                parcel.writeString(nickname)
                parcel.writeString(owner)
                parcel.writeInt(powerValue)
                parcel.writeString(projectType)
                parcel.writeString(sn)
                parcel.writeString(softVersion)
                parcel.writeString(stats)
                parcel.writeInt(status)
                parcel.writeString(userId)
                parcel.writeString(versions)
            }

            /**
             * Returning 0 declares that no file descriptors are carried in the Parcel.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The companion is named CREATOR so that it becomes the static field Android looks up
             * when unparcelling this type.
             */
            companion object CREATOR : Parcelable.Creator<DeviceVoList> {
                override fun createFromParcel(parcel: Parcel): DeviceVoList {
                    return DeviceVoList(parcel)
                }

                override fun newArray(size: Int): Array<DeviceVoList?> {
                    // The framework fills the slots afterwards, so they start as null.
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(deviceNum)
            parcel.writeString(roomId)
            parcel.writeString(roomName)
            // The count precedes the items so the reader knows how many device blocks follow. For
            // example, a room with 2 devices writes `deviceNum`, `roomId`, `roomName`, 2, then two
            // device blocks.
            parcel.writeInt(DeviceList.size)
            DeviceList.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<roomDeviceVoList> {
            override fun createFromParcel(parcel: Parcel): roomDeviceVoList {
                // Reads in the same order as `writeToParcel`, starting with `deviceNum`, before
                // the count.
                val deviceNum = parcel.readInt()
                val roomId = parcel.readString()
                val roomName = parcel.readString()

                val deviceList = ArrayList<DeviceVoList>()
                val deviceListSize = parcel.readInt()
                // A count of 0 yields an empty list rather than null, matching the non-null
                // `DeviceList`.
                for (i in 0 until deviceListSize) {
                    deviceList.add(DeviceVoList.createFromParcel(parcel))
                }

                // Both strings are asserted non-null here, so a null read from the Parcel throws.
                return roomDeviceVoList(deviceNum,roomId!!,roomName!!,deviceList)
            }

            override fun newArray(size: Int): Array<roomDeviceVoList?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<UserFamily> {
        override fun createFromParcel(parcel: Parcel): UserFamily {
            val address = parcel.readString()
            val city = parcel.readString()
            val country = parcel.readString()
            val createTime = parcel.readString()
            val creatorId = parcel.readString()
            val deleteFlag = parcel.readString()
            val familyName = parcel.readString()
            val headUrl = parcel.readString()
            val id = parcel.readString()
            val latitude = parcel.readString()
            val longitude = parcel.readString()
            val tenantId = parcel.readString()
            val updateId = parcel.readString()
            val updateTime = parcel.readString()

            var list: ArrayList<roomDeviceVoList>? = null
            // A zero marker means the room list was null
            if (parcel.readInt() != 0) {
                // For example, a family with 3 rooms is read as the marker 1, the count 3, then
                // three room blocks, each consumed by `roomDeviceVoList.createFromParcel`. The
                // list is pre-sized to that count.
                val listSize = parcel.readInt()
                list = ArrayList(listSize)
                for (i in 0 until listSize) {
                    list.add(roomDeviceVoList.createFromParcel(parcel))
                }
            }
            // Named arguments make the constructor's parameter order irrelevant here. Only the
            // order of the reads above must match the writes.
            return UserFamily(
                address = address,
                city = city,
                country = country,
                createTime = createTime,
                creatorId = creatorId,
                deleteFlag = deleteFlag,
                familyName = familyName,
                headUrl = headUrl,
                id = id,
                latitude = latitude,
                longitude = longitude,
                tenantId = tenantId,
                updateId = updateId,
                updateTime = updateTime,
                RoomList = list
            )
        }

        override fun newArray(size: Int): Array<UserFamily?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the reads at the top of `createFromParcel`.
     * `writeString` accepts null, so the nullable fields need no markers.
     */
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

        // The marker keeps null distinct from empty: null writes only 0, while an empty list
        // writes 1 and then 0, and the reader restores each case.
        if (RoomList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(RoomList.size)
            // Each room writes its own fields and device blocks inline, so the nested data follows
            // directly in the same Parcel.
            RoomList.forEach {
                it.writeToParcel(parcel,flags)
            }
        }

    }
}
