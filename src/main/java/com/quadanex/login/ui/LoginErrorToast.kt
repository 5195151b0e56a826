/*
 * Shows a failure's message as a toast, and stays silent when the message is empty.
 */
package com.quadanex.login.ui

import com.quadanex.common.utils.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

internal object LoginErrorToast : Function1<AppException, Unit> {
    override fun invoke(ex: AppException) {
        if (ex.errorMsg.isNotEmpty()) {
            ToastUtils.show(ex.errorMsg)
        }
    }
}
