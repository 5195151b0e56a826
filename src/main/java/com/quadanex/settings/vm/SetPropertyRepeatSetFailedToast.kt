/*
 * Shows a toast with the localized set-failed string, taken from the application context, each
 * time this shared function object is invoked.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

/**
 * @describe：设置失败
 */
object SetPropertyRepeatSetFailedToast : () -> Unit {
    override fun invoke() {
        showToast()
    }

    private fun showToast() {
        ToastUtils.show(IotApp.appContext.getString(R.string.set_failed))
    }
}
