/*
 * Holds a device's name, identifiers and new-device flag, read from JSON through Gson and passed
 * between Android components through Parcel. The five strings are written as they are. The
 * nullable Boolean isNew is written as a presence flag followed by its value, and createFromParcel
 * decodes the fields in the same order.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 设备信息实体类
 * 用于存储设备的基本信息
 *
 * 设计特点：
 * - 使用Kotlin数据类实现，消除样板代码
 * - 使用@SerializedName注解指定JSON字段名
 * - 实现Parcelable接口支持跨组件传递
 * - 自动生成equals()、hashCode()、toString()和copy()方法
 */
data class DeviceInfo(
    @SerializedName("nickname") val nickname: String? = null,       // 设备名称
    @SerializedName("sn") val sn: String? = null,                  // 设备序列号
    @SerializedName("mac") val mac: String? = null,                // 设备MAC地址
    @SerializedName("productId") val productId: String? = null,         // 产品ID
    @SerializedName("deviceId") var deviceId: String? = null,           // 设备ID
    @SerializedName("isNew") val isNew: Boolean? = null                 // 是否为新设备
) : Parcelable {
    /**
     * Parcelable接口实现
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content is reported.
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(nickname)
            it.writeString(sn)
            it.writeString(mac)
            it.writeString(productId)
            it.writeString(deviceId)
            // 先写入是否为空的标记，非空时再写入值
            it.writeInt(if (isNew == null) 0 else 1)
            // The value int is written only when isNew is present. For example, true writes 1 then
            // 1, false writes 1 then 0, and null writes just 0.
            if (isNew != null) {
                it.writeInt(if (isNew) 1 else 0)
            }
        }
    }
    
    /**
     * Parcelable CREATOR实现
     */
    companion object CREATOR : Parcelable.Creator<DeviceInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceInfo {
            // Named arguments are evaluated in source order, so the reads match the write order.
            // For isNew, the first readInt is the presence flag, and the second int is read only
            // when that flag is non-zero.
            return DeviceInfo(
                nickname = parcel.readString(),
                sn = parcel.readString(),
                mac = parcel.readString(),
                productId = parcel.readString(),
                deviceId = parcel.readString(),
                isNew = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
        
        override fun newArray(size: Int): Array<DeviceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
