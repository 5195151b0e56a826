/*
 * Singleton no-argument callback that shows the please_check_net string resource as a toast
 * through ToastUtils.
 */
package com.quadanex.control.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R

internal object SetPropertyTimeZoneToast : Function0<Unit> {
    override fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
