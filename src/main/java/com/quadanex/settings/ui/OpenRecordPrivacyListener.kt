/*
 * On confirm, this dialog listener routes to the privacy and security settings page; cancelling
 * leaves everything unchanged.
 */
package com.quadanex.settings.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.res.dialog.WarningTipDialog

class OpenRecordPrivacyListener : WarningTipDialog.OnButtonClickListener {
    override fun onOK() {
        ARouter.getInstance().build("/settings/privacySecurity").navigation()
    }

    override fun onCancel() {
    }
}
