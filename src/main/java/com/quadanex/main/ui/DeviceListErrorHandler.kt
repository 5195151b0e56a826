/*
 * Logs failures of the device-list fetch as an error, with the exception's code, message and log.
 */
package com.quadanex.main.ui

import me.hgj.jetpackmvvm.network.AppException
import timber.log.Timber

//获取设备列表 异常
internal object DeviceListErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        Timber.e("获取设备列表 异常 ${it.errCode}, ${it.errorMsg} ,${it.errorLog}")
    }
}
