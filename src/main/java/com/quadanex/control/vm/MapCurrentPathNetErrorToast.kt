/*
 * Invoked with no arguments, it shows the please_check_net message as a toast, using the app
 * context.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R

internal object MapCurrentPathNetErrorToast : () -> Unit {
    override fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
