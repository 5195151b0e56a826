package com.quadanex.common.app.model

import android.text.TextUtils

import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.network.AppException

import timber.log.Timber

/**
 * Asks for an upload URL off the main thread, then uploads the zip. A failed request throws
 * AppException.
 */
suspend fun FileManagerVM.upLoadAppLogFile() {
    var result = withContext(Dispatchers.Default) {
        zipPath = FileLogUtils.getAppZipLogFilePath()
        Timber.d("upLoadAppLog 日志路径 $zipPath")
        // Without a zip path the key is just the user folder. With no logged-in user the user id
        // is "0".
        var dir = "${IotBase.getTenantId()}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId ?: "0"}/"
        if(!TextUtils.isEmpty(zipPath)) {
            val file = File(zipPath)
            val name = file.name
            // Reversed millis, e.g. 1700000000123 becomes "3210000000071". This keeps keys for the
            // same file name distinct.
            val prefix = StringBuffer().append(System.currentTimeMillis().toString()).reverse()
            dir = "${IotBase.getTenantId()}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId ?: "0"}/${DateUtils.getTimeOfDMY()}/appLog/${prefix}_${name}"
        }
        Timber.d("upLoadAppLog dir $dir")
        val oSSAccessUrlReq = GetOSSAccessUrlReq(
            dir,
            CacheUtil.getCurrentCountryCode() ?: IotBase.getZone(),
            3,
            IotBase.getTenantId())
        commonService.getAWSAccessUrl(oSSAccessUrlReq)
    }
    // zipPath was set inside withContext and is read here afterwards.
    if (result.isSucces()) {
        Timber.d("upLoadAppLog   开始上传")
        uploadToAWS(result.result, zipPath)
    } else {
        throw  AppException(result.code, result.msg)
    }
}
