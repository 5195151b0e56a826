/*
 * Singleton callback whose invocation shows the please_check_net string as a toast via ToastUtils.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal object SetRoomCleanCheckNet : () -> Unit {
    override operator fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
