/*
 * Logs failures of the delete-device-list request as an error, with the exception's code, message
 * and log.
 */
package com.quadanex.main.ui

import me.hgj.jetpackmvvm.network.AppException
import timber.log.Timber

//删除设备列表  异常
internal object DeleteDeviceErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        Timber.e("删除设备列表  : ${it.errCode} , ${it.errorMsg} , ${it.errorLog}")
    }
}
