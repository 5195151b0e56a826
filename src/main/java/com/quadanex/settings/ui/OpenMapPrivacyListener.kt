/*
 * A dialog listener that opens the privacy and security settings screen on confirm; cancel does
 * nothing.
 */
package com.quadanex.settings.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.res.dialog.WarningTipDialog

class OpenMapPrivacyListener : WarningTipDialog.OnButtonClickListener {
    override fun onOK() {
        ARouter.getInstance().build("/settings/privacySecurity").navigation()
    }

    override fun onCancel() {
    }
}
