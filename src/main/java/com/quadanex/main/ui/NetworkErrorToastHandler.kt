/*
 * Shows a toast for a failed request, taking its text from the fragment's string resources or the
 * exception.
 */
package com.quadanex.main.ui

import com.quadanex.common.utils.ToastUtils
import com.quadanex.main.R
import me.hgj.jetpackmvvm.network.AppException

internal class NetworkErrorToastHandler(private val fragment: HomeFragment) : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        // Error code 1002 shows the network-exception string; any other code shows the exception's
        // own error message.
        if (it.errCode == 1002) {
            ToastUtils.show(fragment.getString(R.string.network_exception))
        } else {
            ToastUtils.show(it.errorMsg)
        }
    }
}
