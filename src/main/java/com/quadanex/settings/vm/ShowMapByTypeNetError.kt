/*
 * Shared no-argument callback that shows the please_check_net string resource as a toast, read
 * through IotApp's appContext.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

/**
 * 所在包名 com.quadanex.settings.vm
 */
object ShowMapByTypeNetError:()->Unit {
    override fun invoke() {
        ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }

}
