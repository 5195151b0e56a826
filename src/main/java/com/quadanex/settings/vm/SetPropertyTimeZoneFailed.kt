/*
 * Singleton no-argument callback that shows the set_failed string as a toast, read through the
 * application context.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal object SetPropertyTimeZoneFailed : () -> Unit {
    override operator fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.set_failed))
    }
}
