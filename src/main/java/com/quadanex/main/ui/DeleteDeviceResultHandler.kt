/*
 * Handles the delete-device result: on a true result it reloads the user's device list and shows a
 * success toast.
 */
package com.quadanex.main.ui

import com.quadanex.common.utils.ToastUtils
import com.quadanex.main.R

//删除设备列表
internal class DeleteDeviceResultHandler(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // A null or false result does nothing, so a failed delete shows no toast and no reload.
        if (it == true) {
            fragment.mViewModel.getUserDeviceList(true)
            ToastUtils.show(fragment.getString(R.string.delete_success))
        }
    }
}
