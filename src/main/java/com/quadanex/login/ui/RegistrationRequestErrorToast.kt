/*
 * Toasts a failed registration request's error message, with no check for an empty message.
 */
package com.quadanex.login.ui

import com.quadanex.common.utils.ToastUtils
import me.hgj.jetpackmvvm.network.AppException

internal object RegistrationRequestErrorToast : Function1<AppException, Unit> {
    override fun invoke(ex: AppException) {
        ToastUtils.show(ex.errorMsg)
    }
}
