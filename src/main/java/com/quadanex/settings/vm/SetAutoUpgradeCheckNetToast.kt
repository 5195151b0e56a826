/*
 * Shows a toast with the localized please-check-network string, taken from the application
 * context, each time this shared function object is invoked.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

/**
 * @describe：请检查网络
 */
object SetAutoUpgradeCheckNetToast : () -> Unit {
    override fun invoke() {
        showToast()
    }

    private fun showToast() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
