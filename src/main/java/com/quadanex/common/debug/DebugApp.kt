/*
 * Application class that, at process start, turns on ARouter debugging and logging, plants a
 * Timber debug tree, adds a Logger Android adapter, initializes ARouter and MMKV, and sets
 * IotBase.deviceType to "sweeper".
 */
package com.quadanex.common.debug

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.device.IotBase
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV
import me.hgj.jetpackmvvm.base.BaseApp
import timber.log.Timber

class DebugApp : BaseApp() {
    override fun onCreate() {
        super.onCreate()

        // These are set before ARouter.init below, so init runs with debugging and logging already
        // on.
        ARouter.openDebug()
        ARouter.openLog()

        //Timber
        Timber.plant(Timber.DebugTree())

        //Orhanobut
        Logger.addLogAdapter(AndroidLogAdapter())

        //ARouter
        ARouter.init(this)

        //mmkv
        MMKV.initialize(this)

        //device
        IotBase.deviceType = "sweeper"
    }
}
