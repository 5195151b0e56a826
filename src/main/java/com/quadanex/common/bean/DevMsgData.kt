/*
 * Holds one device-reported message (time, state and location), read from JSON through Gson and
 * passed between Android components through Parcel. writeToParcel and createFromParcel must handle
 * the same fields in the same order: time, deviceState, then location.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 设备上报消息数据实体类
 * 定义设备状态、位置等核心字段
 * 
 * 设计特点：
 * - 使用Kotlin数据类自动实现equals/hashCode/toString
 * - 实现Parcelable支持跨组件传递
 */
data class DevMsgData(
    @SerializedName("time")
    val time: String? = null,    // 设备上报消息时间
    
    @SerializedName("deviceState")
    val deviceState: String? = null,    // 设备状态
    
    @SerializedName("location")
    val location: Int = 0     // 设备位置信息
) : Parcelable {

    /**
     * Parcelable接口实现
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Parcel strings may be null, so a null time or deviceState reads back as null.
            writeString(time)
            writeString(deviceState)
            writeInt(location)
        }
    }

    /**
     * Parcelable CREATOR实现
     */
    companion object CREATOR : Parcelable.Creator<DevMsgData> {
        /**
         * Reads the fields in the order they were written, so reordering either side would put
         * values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): DevMsgData {
            return DevMsgData(
                time = parcel.readString(),
                deviceState = parcel.readString(),
                location = parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DevMsgData?> {
            return arrayOfNulls(size)
        }
    }
}
