/*
 * Receives firmware OTA info, stores it on the activity and shows the new-version banner only when
 * the offered version code is higher than the device's current firmware code. It dismisses the
 * loading dialog first. Afterwards it re-applies the upgrade state when the activity already holds
 * OTA data.
 */
package com.quadanex.settings.ui.upgrade

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.settings.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class FirmwareInfoObserver(private val activity: RobotUpgradeActivity) : (FirmwareOtaInfo) -> Unit {
    override fun invoke(info: FirmwareOtaInfo) {
        //显示升级包信息
        activity.mViewModel.loadingChange.dismissDialog.postValue(true)
        activity.mFirmwareOtaInfo = info
        LogUtilsRobot.d("有升级包 ${activity.mFirmwareOtaInfo?.versionCode}  ${IotBase.currentDevProperties.firmware_code}")
        LogUtilsRobot.d("有升级包 $info")
        // Example: an offered versionCode of 12 with a device firmware_code of "10" shows the
        // banner. A firmware_code that is null or "0" hides it whatever is offered, because an
        // unknown current version is read as 0. A non-numeric firmware_code makes toInt throw.
        if ((activity.mFirmwareOtaInfo?.versionCode
                ?: 0) > (IotBase.currentDevProperties.firmware_code ?: "0").toInt() && (IotBase.currentDevProperties.firmware_code
                ?: "0").toInt() != 0
        ) {
            LogUtilsRobot.d("有升级包 +++ ")
            activity.findViewById<FrameLayout>(R.id.fl_has_new_version).visible()
            activity.findViewById<ImageView>(R.id.iv_upgrade_current).gone()
            activity.findViewById<ImageView>(R.id.iv_upgrade_state).visible()
            activity.findViewById<ImageView>(R.id.iv_upgrade_state)
                .setImageResource(R.mipmap.ic_upgrade_new)
            activity.findViewById<TextView>(R.id.tv_new_version).text =
                activity.getString(
                    R.string.settings_commons_device_upgrade_new,
                    activity.mFirmwareOtaInfo?.versionName
                )
        } else {
            activity.findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
        }
        if (activity.mOtaData!=null){
            activity.showUpgradeState(activity.mOtaData?.state)
        }
    }
}
