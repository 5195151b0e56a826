package com.quadanex.settings.ui

import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

internal suspend fun navigateToWallSetting(activity: SettingsMainActivity) {
    // Control command 3 is sent, and the wall screen opens a second later with isPauseClean set.
    activity.controlClean(3)
    delay(1000)
    // 1003 is the request code for the wall setting result
    ARouter.getInstance().build("/maps/wallSetting").withBoolean("isPauseClean", true)
        .navigation(activity, 1003)
}
