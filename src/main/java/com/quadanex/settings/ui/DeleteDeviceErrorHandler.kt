/*
 * Logs a failed device-list deletion request, writing the exception's error code, message and log
 * text on one line.
 */
package com.quadanex.settings.ui

import com.quadanex.common.utils.LogUtilsRobot
import kotlin.jvm.functions.Function1
import me.hgj.jetpackmvvm.network.AppException

private class DeleteDeviceErrorHandler private constructor() : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
        LogUtilsRobot.e("删除设备列表  : " + p1.errCode.toString() + " " + p1.errorMsg + " " + p1.errorLog)
    }
    companion object {
        /**
         * The handler holds no state, so one instance serves every call.
         */
        val INSTANCE = DeleteDeviceErrorHandler()
    }
}
