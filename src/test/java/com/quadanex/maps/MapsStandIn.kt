package com.quadanex.maps

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.mivevo.common.RobotMapApi
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.ui.LoginActivity
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandInRobot
import com.quadanex.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What the maps tests share: a user logged in on the login screen with the stand-in robot bound, and waiting. */
object MapsStandIn {

    /** Starts the app from its launcher and logs in, binds the robot (which saves the given maps) and leaves the app on it as Home and the robot screen do. */
    fun robotWithMaps(vararg names: String): StandInRobot {
        org.robolectric.shadows.ShadowLog.stream = System.out
        StandIns.start()
        val userId = StandIns.cloud!!.addAccount("maps@example.com", "Maps2024pw").id
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var next: Intent? = null
        waitFor("the splash screen's countdown") { splash.isFinishing && shadowOf(app).nextStartedActivity.also { next = it } != null }
        val login = start<LoginActivity>(next!!).get()
        login.findViewById<EditText>(com.quadanex.login.R.id.et_account_login).setText("maps@example.com")
        login.findViewById<EditText>(com.quadanex.login.R.id.et_pwd_login).setText("Maps2024pw")
        login.findViewById<CheckBox>(com.quadanex.login.R.id.iv_privacy_agree).isChecked = true
        login.findViewById<View>(com.quadanex.login.R.id.btn_login).performClick()
        waitFor("login and MQTT") { CacheUtil.getUser()?.auth != null && MqttManager.isAlreadyConnected() }
        val deviceId = StandIns.bindRobotTo(userId)
        val robot = StandIns.robot!!
        robot.onRobot { names.forEach { saveMap(it) } }
        val id = robot.identity
        IotBase.currentRobotInfo = DeviceInfo(deviceId, id.sn, "Robot", id.mac, "", 0, "", id.productId, id.model, "0", userId, true)
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn(id.productId, id.sn)
        val topics = MqttTopicUtil.getInstance().subDevTopic()
        MqttManager.subscribe(topics.toTypedArray(), IntArray(topics.size))
        MqttManager.isDevicePage = true
        waitFor("robot properties") { IotBase.currentDevProperties.quantity > 0 && IotBase.currentDevProperties.map_num == names.size }
        return robot
    }

    /** Opens the activity an ARouter path leads to, as the app's navigation() would start it. */
    fun <T : Activity> open(path: String, extras: (Postcard) -> Unit = {}): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(path).also(extras).navigation()
        idle()
        val intent = shadowOf(app).nextStartedActivity ?: error("nothing started for $path")
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /** The map SDK of a screen (its private robotMapApi). */
    fun mapOf(activity: Activity): RobotMapApi =
        activity.javaClass.getDeclaredField("robotMapApi").apply { isAccessible = true }.get(activity) as RobotMapApi

    /** Taps the map view of a screen at a point in map coordinates. */
    fun tapMap(activity: Activity, x: Float, y: Float) {
        val api = mapOf(activity)
        val p = api.coverDrawViewPoint(x, y)
        val view = api.globalView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0))
        idle()
    }

    /** Presses the positive button of the newest bottom dialog (RobotDialogBottom), first typing [text] when given. */
    fun confirm(text: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        text?.let { dialog.findViewById<EditText>(com.quadanex.res.R.id.et_dialog_input).setText(it) }
        dialog.findViewById<View>(com.quadanex.res.R.id.tv_dialog_positive).performClick()
        idle()
    }

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.quadanex.common.R.id.tv_toast_text)?.text?.toString()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Waits in real time (the app's and the stand-ins' work runs in real time) while idling the main looper. */
    fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            if (System.currentTimeMillis() >= end) { println("DEBUG received=" + StandIns.robot?.received?.takeLast(8) + " events=" + StandIns.robot?.events + " broker=" + StandIns.broker) }
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }
}
