/*
 * Parcelable update progress and state parsed by Gson; OtaState lists the expected state strings.
 */
package com.quadanex.settings.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * taskId and detailId have no SerializedName, so Gson matches them by their property names.
 */
@Parcelize
data class OtaProgress(
    @SerializedName("progress")
    val progress: String? = null,
    @SerializedName("state")
    val state: String? = null,
    val taskId: String = "",
    val detailId: String = ""
) : Parcelable {

    /**
     * state stays a nullable String, so text outside these constants passes through unchanged.
     */
    object OtaState{
        const val OTA_IDEL = "idle" //  空闲状态，未升级
        const val OTA_BUSY = "busy" //  无法进行其他动作
        const val OTA_DOWNlOD = "downloaded" //  下载/拷贝完整 升级包
        const val OTA_DOWNlODING = "downloading" //  正在下载/拷贝升级包
        const val OTA_INSTALLED = "installed" //  所有分区安装完毕
        const val OTA_INSTALLING = "installing" //  正在安装升级包
        const val OTA_FAILED = "failed" //  升级失败
        const val OTA_WAIT_INSTALL = "wait_install" //  等待安装升级包
    }
}
