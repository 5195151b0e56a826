/*
 * Describes one device log entry that is both stored as a Room table row and sent as a
 * Gson-serialized request, with app, user and phone details filled from default values when an
 * instance is created.
 */
package com.quadanex.common.bean

import android.os.Build

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.getVersionName

@Entity
data class DeviceLogReq(
    @SerializedName(value = "sn")
    val sn: String,
    @SerializedName("content")
    val content: String,
    @Expose(deserialize = false, serialize = false)
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
    val uid: Int = 0,
    @SerializedName("appVers")
    val appVer: String = "${IotBase.projectName}-${appContext.getVersionName()}",
    @SerializedName("username")
    val username: String = AesUtil.decrypt(CacheUtil.getUser()?.username) ?: "",
    @SerializedName("phoneMode")
    val phoneMode: String = "Android_${Build.MODEL}",
    @SerializedName("systemVers")
    val systemVer: String = Build.VERSION.RELEASE,
    @SerializedName("time")
    val time: Long = System.currentTimeMillis() / 1000,
    @SerializedName("type")
    val type: String = "4"
)
