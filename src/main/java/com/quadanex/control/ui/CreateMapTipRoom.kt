/*
 * Asks the view model to build a map, waits 500 ms, then requests room cleaning with an empty room
 * list.
 */
package com.quadanex.control.ui

import kotlinx.coroutines.delay

internal suspend fun ControlMainActivity.createMapTipRoom() {
    mViewModel.buildMap()
    delay(500)
    mViewModel.setRoomClean(0, 1, arrayListOf())
}
