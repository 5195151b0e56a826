/*
 * Holds one room's cleaning settings and lets Android pass them between components as a
 * Parcelable, writing the fields to a Parcel in a fixed order and reading them back in that same
 * order.
 */
package com.mivevo.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomBean(
    var roomId: Int = 0,//房间id
    var roomName: String? = "room", //房间名称
    var materialId: Int = 0,//广义材料id
    var mode: Int = 0,//吸力模式
    var wind: Int = 0,//吸力
    var water: Int = 0,//出水流量
    var repeat: Int = 0,//次数
    var carpet: Int = 0, //地毯模式
    var check: Int = 0,//是否选中
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both, or values land in the wrong properties. roomName may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomId)
        parcel.writeString(roomName)
        parcel.writeInt(materialId)
        parcel.writeInt(mode)
        parcel.writeInt(wind)
        parcel.writeInt(water)
        parcel.writeInt(repeat)
        parcel.writeInt(carpet)
        parcel.writeInt(check)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through the name CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<CustomBean> {
        override fun createFromParcel(parcel: Parcel): CustomBean {
            return CustomBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomBean?> {
            return arrayOfNulls(size)
        }
    }
}
