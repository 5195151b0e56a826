/*
 * Assigns the app-wide device settings on IotBase right after the base startup, and overrides both
 * push hooks to only log or do nothing.
 */
package com.quadanex.rcvhome

import com.quadanex.common.IotApp
import com.quadanex.common.device.IotBase
import timber.log.Timber

class MainApp : IotApp() {

    override fun onCreate() {
        super.onCreate()
        IotBase.deviceType = "sweeper"
        IotBase.wifiSSIDPrefix = "ipus"
        IotBase.maxMapCount = 10
    }

    override fun setUpJPush() {
        Timber.d("setUpJPush")
    }

    override fun setSinOffJPush() {

    }
}
