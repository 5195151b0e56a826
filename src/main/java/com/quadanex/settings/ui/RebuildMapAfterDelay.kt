/*
 * Starts a map build with argument 1, waits half a second, then sends a room-clean request with an
 * empty room list.
 */
package com.quadanex.settings.ui

import kotlinx.coroutines.delay

internal suspend fun rebuildMapAfterDelay(activity: SettingsMainActivity) {
    activity.mViewModel.buildMap(1)
    delay(500)
    activity.mViewModel.setRoomClean(0, 1, ArrayList())
}
