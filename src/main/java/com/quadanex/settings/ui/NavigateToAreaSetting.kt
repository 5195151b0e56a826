/*
 * Sets the view model's sweep type to 0, suspends for one second, then opens the area-setting
 * screen and returns the navigation result.
 */
package com.quadanex.settings.ui

import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

private suspend fun navigateToAreaSetting(activity: SettingsMainActivity): Any? {
    activity.mViewModel.setSweepType(0)
    delay(1000)
    return ARouter.getInstance().build("/maps/areaSetting").navigation()
}
