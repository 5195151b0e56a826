/*
 * A dialog button listener whose confirm and cancel actions both do nothing.
 */
package com.quadanex.settings.ui

import com.quadanex.res.dialog.WarningTipDialog

class DeviceBuildMapTipListener : WarningTipDialog.OnButtonClickListener {
    override fun onOK() {
    }

    override fun onCancel() {
    }
}
