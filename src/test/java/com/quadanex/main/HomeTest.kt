/*
 * Drives the app under Robolectric from the launcher through splash and login into MainActivity,
 * then checks the home list and the update prompt against what StandIns.cloud holds and the
 * requests it received. Each test seeds the cloud with accounts, devices, shares or a release
 * before calling loginToMain, so the app sees that data from its first fetches. After that the
 * test taps views and dialog buttons and polls with waitFor, which sleeps in real time for network
 * replies and advances the main looper for the app's timers. StandIns is started before each test
 * and stopped after it.
 */
package com.quadanex.main

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.ui.LoginActivity
import com.quadanex.main.ui.MainActivity
import com.quadanex.splash.ui.SplashActivity
import com.quadanex.standin.StandInCloud
import com.quadanex.standin.StandIns
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Non-null only between StandIns.start() in up() and StandIns.stop() in down(); the !! fails
     * fast if the cloud is read outside a test.
     */
    private val cloud get() = StandIns.cloud!!

    @Test
    fun homeListsDevicesTakesAShareDeletesAndOpensADevice() {
        // Both accounts are created first, because each device and the share record their owner
        // and parties by the user id that account() returns.
        val me = account("home@standin.test")
        val friend = account("friend@standin.test")
        // The devices and the share are written while holding the cloud object's monitor, so no
        // other code synchronizing on that object runs in between.
        synchronized(cloud) {
            // d1 and d2 belong to this user: d1 is online and d2 keeps the default. d3 belongs to
            // the friend and reaches this list only through share s1, offered from the friend to
            // this user.
            cloud.devices["d1"] = StandInCloud.Device("d1", "QX5ES0000000001", "A4:C1:38:00:00:01", "1002", "Kaercher.KaercherRCV5Es",
                ownerId = me, nickname = "Hall", online = true)
            cloud.devices["d2"] = StandInCloud.Device("d2", "QX3000000000002", "A4:C1:38:00:00:02", "1003", "Kaercher.KaercherRCV3",
                ownerId = me, nickname = "Attic")
            cloud.devices["d3"] = StandInCloud.Device("d3", "QX3000000000003", "A4:C1:38:00:00:03", "1003", "Kaercher.KaercherRCV3",
                ownerId = friend, nickname = "Kitchen", online = true)
            cloud.shares["s1"] = StandInCloud.Share("s1", "d3", friend, me)
        }
        val main = loginToMain("home@standin.test")
        val list = main.findViewById<RecyclerView>(R.id.rv_home_list_view)
        // Maps the name on each attached row to that row's view. Rows the RecyclerView has not
        // laid out are missing, and two rows with the same name collapse into one key.
        fun rows() = (0 until list.childCount).associate { i ->
            list.getChildAt(i).let { it.findViewById<TextView>(R.id.tv_dev_name).text.toString() to it }
        }
        fun state(name: String) = rows()[name]!!.findViewById<TextView>(R.id.tv_dev_state).text.toString()

        // the family is fetched and cached, the user's devices are listed with their state
        waitFor { rows().keys == setOf("Hall", "Attic") }
        assertEquals("Online", state("Hall"))
        assertEquals("Offline", state("Attic"))

        // the share the friend offers pops up; accepting it brings the friend's device into the list
        val share = waitForDialog(main, "shareDealTipyDialog")
        assertEquals("friend@standin.test", share.requireView().findViewById<TextView>(R.id.tvAccount).text.toString())
        share.requireView().findViewById<View>(R.id.tv_ok).performClick()
        waitFor { rows().keys == setOf("Hall", "Attic", "Kitchen") }
        // Accepting sets s1's status to 1 and sends exactly one shared/reply request; single()
        // also fails if there were more.
        assertEquals(1, cloud.shares["s1"]!!.status)
        assertTrue(cloud.received("shared/reply").single().body.contains("\"targetId\":\"d3\""))

        // deleting: the owner's device is untied, the shared one only leaves this user's list
        for (name in listOf("Attic", "Kitchen")) {
            // Each delete is confirmed on the newest dialog and awaited before the next row, so
            // the latest dialog always belongs to the current row.
            rows()[name]!!.findViewById<View>(R.id.tv_dev_delete).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_positive).performClick()
            waitFor { name !in rows() }
        }
        // Attic (d2) is owned, so deleting it clears its owner through device/untie. Kitchen (d3)
        // is shared, so only the share is marked removed through device/shareUntie.
        assertEquals(null, cloud.devices["d2"]!!.ownerId)
        assertEquals(1, cloud.shares["s1"]!!.removed)
        assertEquals(1, cloud.received("device/untie").size)
        assertEquals(1, cloud.received("device/shareUntie").size)

        // tapping a device makes it the current robot and opens the robot screen
        rows()["Hall"]!!.findViewById<View>(R.id.rl_dev_content).performClick()
        // Lets the click's posted work run before the current robot and the started activity are
        // read.
        idle()
        assertEquals("QX5ES0000000001", IotBase.currentRobotInfo.deviceSn)
        assertTrue(IotBase.currentRobotInfo.isConnected)
        // loginToMain already took Main's intent off the queue, so the control screen must be the
        // next activity started.
        assertEquals(com.quadanex.control.ui.ControlMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun appUpdateOfferedByTheCloudOpensItsPackage() {
        account("update@standin.test")
        // Published before login, so the upgrade check made after Main opens compares version code
        // 2 with the app's code 1, the value the request body carries.
        cloud.publishAppRelease(2, "1.0.1")
        val main = loginToMain("update@standin.test")
        val dialog = waitForDialog(main, "showUpdateAppDialog")
        val asked = cloud.received("upgrade-service/app/tryUpgrade").single().body
        assertTrue(asked, asked.contains("\"curVersionCode\":1") && asked.contains("\"name\":\"${StandIns.APP_PROJECT_TYPE}\""))
        assertEquals(main.getString(R.string.setting_has_new_version),
            dialog.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.requireView().findViewById<View>(R.id.tv_nikename_ok).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertTrue(open.dataString!!.endsWith("/app/android/1.0.1.apk"))

        cloud.publishAppRelease(3, "1.0.2", feature = 1)     // a forced update: cancelling it closes the app
        // A second MainActivity, built from the same intent, meets the feature-1 release;
        // cancelling its dialog must finish the activity.
        val again = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup().get()
        waitForDialog(again, "showUpdateAppDialog").requireView().findViewById<View>(R.id.tv_nikename_cancel).performClick()
        assertTrue(again.isFinishing)
    }

    /**
     * Registers the account with the shared PASSWORD and returns the id the cloud assigned, which
     * devices and shares use as owner.
     */
    private fun account(name: String): String {
        cloud.addAccount(name, PASSWORD)
        return cloud.userByAccount(name)!!.id
    }

    /** The README's start: splash, then log in on the login screen; the app then opens Main. */
    private fun loginToMain(account: String): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { splash.isFinishing }
        // Builds the login screen from whatever intent splash queued; nextStartedActivity also
        // removes that intent from the queue.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor { CacheUtil.getBaseUrl() != null }   // the domains may come after the countdown on a slow first start
        login.findViewById<EditText>(R.id.et_account_login).setText(account)
        login.findViewById<EditText>(R.id.et_pwd_login).setText(PASSWORD)
        login.findViewById<android.widget.CheckBox>(R.id.iv_privacy_agree).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        var next: Intent? = null
        // Captures the first intent the app starts after the click, which must be MainActivity.
        waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Polls until the fragment under this tag is a DialogFragment with a created view, so callers
     * can call requireView() without it throwing.
     */
    private fun waitForDialog(main: MainActivity, tag: String): DialogFragment {
        waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Real time for the network, the main looper's clock for the app's timers. */
    private fun waitFor(what: () -> Boolean) {
        // Each round sleeps 50 ms of real time and advances the looper 100 ms. The 20 s deadline
        // therefore allows about 400 rounds and up to about 40 s of app time, after which the test
        // fails with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }

    @Before
    fun up() {
        StandIns.start()
    }

    @After
    fun down() {
        StandIns.stop()
    }

    companion object {
        /**
         * The one password for every account that account() creates; loginToMain types the same
         * constant.
         */
        const val PASSWORD = "Standin123"
    }
}
