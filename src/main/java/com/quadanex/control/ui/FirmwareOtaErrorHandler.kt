/*
 * Logs the error code, message and log of a failed firmware package query.
 */
package com.quadanex.control.ui

import com.quadanex.common.utils.LogUtilsRobot
import me.hgj.jetpackmvvm.network.AppException

internal object FirmwareOtaErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        LogUtilsRobot.e("查询固件升级包异常  ${it.errCode}， ${it.errorMsg} ， ${it.errorLog}")
    }
}
