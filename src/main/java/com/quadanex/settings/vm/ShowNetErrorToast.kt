/*
 * Shows a network-check toast when invoked, as a shared no-argument action.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal object ShowNetErrorToast : () -> Unit {
    override fun invoke() {
        // The text comes from the application context.
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
