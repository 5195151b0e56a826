package com.quadanex.common.app.model

import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.utils.ToastUtils

object FileManagerVMUpLoadAppLogFile2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
         // Shows the check-network toast every time, whatever caused the call.
         ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
    }
}
