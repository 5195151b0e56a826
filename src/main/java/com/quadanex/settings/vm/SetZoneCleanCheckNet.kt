/*
 * Invoking this singleton shows the please_check_net string as a toast, reading it from the
 * application context.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal object SetZoneCleanCheckNet : () -> Unit {
    override operator fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
