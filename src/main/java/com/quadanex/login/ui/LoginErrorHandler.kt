/*
 * Turns a failed login into a log line and a toast, choosing the message by error code.
 */
package com.quadanex.login.ui

import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.login.R
import me.hgj.jetpackmvvm.network.AppException

internal class LoginErrorHandler(private val activity: LoginActivity) : Function1<AppException, Unit> {
    override fun invoke(ex: AppException) {
        LogUtilsRobot.d("登录结果： ${ex.errCode} ， ${ex.errorMsg} ，${ex.errorLog}")
        // Codes 620, 1002 and 1006 show localized strings from resources, and any other code falls
        // through to the exception's own errorMsg.
        when (ex.errCode) {
            620 -> ToastUtils.show(activity.getString(R.string.error_account_or_password))
            1002 -> ToastUtils.show(activity.getString(R.string.network_exception))
            1006 -> ToastUtils.show(activity.getString(R.string.request_timeout))
            else -> ToastUtils.show(ex.errorMsg)
        }
    }
}
