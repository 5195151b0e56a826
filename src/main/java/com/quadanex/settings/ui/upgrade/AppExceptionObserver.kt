/*
 * Handles an AppException from the upgrade query: error code 836 makes the activity show its
 * version info, and every exception is logged with its code, message and log.
 */
package com.quadanex.settings.ui.upgrade

import com.quadanex.common.utils.LogUtilsRobot
import me.hgj.jetpackmvvm.network.AppException

class AppExceptionObserver(private val activity: RobotUpgradeActivity) : (AppException) -> Unit {
    override fun invoke(appException: AppException) {
        if (appException.errCode == 836) {
            activity.showVersionInfo()
        }
        LogUtilsRobot.d("查询升级接口 ${appException.errCode}， ${appException.errorMsg}， ${appException.errorLog}")
    }
}
