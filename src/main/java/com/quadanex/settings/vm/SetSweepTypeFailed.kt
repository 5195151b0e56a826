/*
 * Callback object that, when invoked, shows the set_failed string from app resources as a toast.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

internal object SetSweepTypeFailed : () -> Unit {
    override operator fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.set_failed))
    }
}
