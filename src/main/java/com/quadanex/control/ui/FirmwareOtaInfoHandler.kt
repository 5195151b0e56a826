/*
 * Offers a firmware upgrade when the server package is newer than the device's firmware. Feature 1
 * opens the upgrade screen; any other value shows the activity's dialog.
 */
package com.quadanex.control.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot

internal class FirmwareOtaInfoHandler(private val activity: ControlMainActivity) : (FirmwareOtaInfo) -> Unit {
    override fun invoke(it: FirmwareOtaInfo) {
        LogUtilsRobot.d("查询固件升级包   $it ")
        // Null codes count as 0, and a device code of 0 skips the offer. For example, versionCode
        // 12 against firmware_code "10" offers the upgrade.
        if ((it.versionCode ?: 0) > (IotBase.currentDevProperties.firmware_code ?: "0").toInt() && (IotBase.currentDevProperties.firmware_code ?: "0").toInt() != 0) {
            if (it.feature == 1) {
                ARouter.getInstance().build("/settings/upgrade").withParcelable("FirmwareOtaInfo", it).navigation()
            } else {
                activity.showFirmwareUpgradeDialog(it)
            }
        }
    }
}
