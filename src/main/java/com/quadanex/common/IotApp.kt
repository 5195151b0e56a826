/*
 * Base Application that publishes itself and its context through companion statics, forces light
 * mode, and then runs setup only when getCurrentPidName() equals packageName, so other processes
 * skip it. In the app process it loads the SQLCipher native libraries, then initializes ARouter,
 * MMKV, the toast helper and framework logging, and warms up WebView. It also tracks the
 * activities passed to addActivityToStack so that finishAllActivity can close them together.
 * Subclasses supply the JPush setup and sign-off.
 */
package com.quadanex.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.tencent.mmkv.MMKV

import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog

import net.sqlcipher.database.SQLiteDatabase

import timber.log.Timber

abstract class IotApp : BaseApp() {

    companion object {
        /**
         * Renames the JVM getter so the property accessor does not clash with the explicit
         * getAppContext() function below.
         */
        @get:JvmName("appContextValue")
        lateinit var appContext: Context
        fun getAppContext() = appContext

        lateinit var instance: IotApp
    }

    /**
     * Entries are removed only by finishAllActivity, which clears the whole list.
     */
    private var activities: MutableList<Activity> = mutableListOf()


    override fun onCreate() {
        super.onCreate()

         // Both statics are set before the process check, so they are usable in every process.
         instance = this
         appContext = this

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        Timber.e("CongaApp onCreate ${getCurrentPidName()}");
        // Secondary processes stop here, so none of the libraries below are initialized in them.
        if (packageName != getCurrentPidName()) {
            Timber.d("不是应用进程，不初始化");
            return
        }

        //SQLite数据库加密
        SQLiteDatabase.loadLibs(appContext)

        initARouter()
        initMMKV()
        initToast()
        initOkHttp()

        initReleaseSDK()
        LogUtilsRobot.d("IotApp, 初始化完毕")
    }

    /**
     * 是否是夜间模式
     */
    fun isNightMode(): Boolean {
        // Masks out the night bits, e.g. uiMode 0x21 & 0x30 = 0x20, which equals
        // UI_MODE_NIGHT_YES.
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    abstract fun setUpJPush()

    abstract fun setSinOffJPush()


    protected override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so appContext holds the base context early; onCreate later
        // replaces it with the Application itself.
        appContext = base
        super.attachBaseContext(base)
    }


    /**
     * 初始化Arouter
     */
    private fun initARouter() {
        ARouter.init(this)
    }



    /**
     * 初始化Toast
     */
    private fun initToast() {
        ToastUtils.init(this)
    }

    private fun initOkHttp() {
        //是否开启打印日志
        jetpackMvvmLog = false
    }


    /**
     * 初始化MMKV
     */
    private fun initMMKV() {
        val rootDir = MMKV.initialize(this, filesDir.absolutePath + "/mmkv")
    }

    private fun initReleaseSDK() {
        //提前初始化 WebView
        WebView(appContext).destroy()
    }

    open fun finishAllActivity() {
        if (activities.isNullOrEmpty()) return
        for (i in activities.indices) {
            val activity = activities[i]
            // Activities already finishing are skipped; the list is then cleared even if some
            // entries were skipped.
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }
        activities.clear()
    }

    open fun addActivityToStack(activity: Activity) {
        activities.add(activity)
    }
}
