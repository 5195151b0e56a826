package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

/** Callback used by UpgradeVM.setAutoUpgrade: asks the user to check the network. */
internal object ShowCheckNetToast : () -> Unit {
    /**
     * Lets this stateless singleton serve directly as a no-argument callback.
     */
    override fun invoke() {
        showToast()
    }

    fun showToast() {
        // The message text is looked up again on every call.
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
