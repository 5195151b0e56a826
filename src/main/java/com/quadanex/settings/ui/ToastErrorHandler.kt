/*
 * A singleton error callback that shows the exception's error message as a toast, with no logging
 * or retry.
 */
package com.quadanex.settings.ui

import com.quadanex.common.utils.ToastUtils
import kotlin.jvm.functions.Function1
import me.hgj.jetpackmvvm.network.AppException

private class ToastErrorHandler private constructor() : Function1<AppException, Unit> {
    override fun invoke(p1: AppException) {
        ToastUtils.show(p1.errorMsg)
    }
    companion object {
        val INSTANCE = ToastErrorHandler()
    }
}
