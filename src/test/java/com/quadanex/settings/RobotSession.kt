package com.quadanex.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.login.ui.LoginActivity
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A user logged in through the login screen, the stand-in robot bound to them and opened as Home and Control do. */
object RobotSession {
    val cloud get() = StandIns.cloud!!
    val robot get() = StandIns.robot!!
    lateinit var userId: String

    /** [maps]: names of maps the robot has saved before the app opens it. */
    fun start(vararg maps: String) {
        StandIns.start()
        com.quadanex.rcvhome.TestProcess.fresh()
        userId = cloud.addAccount("owner@example.com", "Robot2024x", "GBR").id
        logIn("owner@example.com", "Robot2024x")
        StandIns.bindRobotTo(userId)
        robot.onRobot { maps.forEach { saveMap(it) } }
        val d = cloud.deviceBySn(robot.identity.sn)!!
        // HomeFragment's device tap, then ControlMainActivity's topics
        IotBase.projectName = d.model
        IotBase.currentRobotInfo = DeviceInfo(d.id, d.sn, d.nickname.ifEmpty { "RCV 5 Es" }, d.mac, "", d.firmwareCode.toInt(),
            d.firmware, d.productId, d.model, d.familyId, d.ownerId!!, true)
        MqttTopicUtil.getInstance().setDeviceProductIdAndSn(d.productId, d.sn)
        val topics = MqttTopicUtil.getInstance().subDevTopic()
        MqttManager.subscribe(topics.toTypedArray(), IntArray(topics.size))
        MqttManager.isDevicePage = true
        waitFor { IotBase.currentDevProperties.firmware_code == d.firmwareCode && IotBase.currentDevProperties.map_num == maps.size }
    }

    /** The README's start: the splash screen, then the login screen, until the app opens Home and MQTT is up. */
    fun logIn(account: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { splash.isFinishing }
        val login = next<LoginActivity>()
        login.findViewById<EditText>(com.quadanex.login.R.id.et_account_login).setText(account)
        login.findViewById<EditText>(com.quadanex.login.R.id.et_pwd_login).setText(password)
        login.findViewById<View>(com.quadanex.login.R.id.iv_privacy_agree).performClick()
        login.findViewById<View>(com.quadanex.login.R.id.btn_login).performClick()
        waitFor { MqttManager.isAlreadyConnected() }
        waitFor { shadowOf(app).nextStartedActivity?.component?.className == "com.quadanex.main.ui.MainActivity" }
    }

    fun waitFor(seconds: Long = 15, what: () -> Boolean) = SettingsStandIn.waitFor("the app", seconds.toInt(), what)

    /** The screen the app started last (by its router path or an intent), created and resumed. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> next(): A {
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }   // some start after a robot's reply
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }   // bindings run on the next frame
    }

    fun <A : Activity> route(path: String): A = ARouter.getInstance().build(path).navigation().let { next() }
    fun dialogButton(id: Int) = assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(id).performClick())

    /** A tap on a switch: pressed while it toggles, released after (the screens act only on a pressed switch). */
    fun press(s: Switch) = s.apply { isPressed = true; performClick(); isPressed = false }
    fun click(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())
    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.quadanex.common.R.id.tv_toast_text)?.text?.toString()
    fun sent(part: String) = robot.received.filter { part in it.first }.map { it.second }
}
