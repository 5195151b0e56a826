/*
 * Shows a toast with the localized device-connection-timeout string, taken from the application
 * context, each time this shared function object is invoked.
 */
package com.quadanex.settings.vm

import com.quadanex.common.IotApp
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

/**
 * @describe：设备连接超时
 */
object FindDeviceTimeOutToast : () -> Unit {
    override fun invoke() {
        showToast()
    }

    private fun showToast() {
        ToastUtils.show(IotApp.appContext.getString(R.string.device_connect_time_out))
    }
}
