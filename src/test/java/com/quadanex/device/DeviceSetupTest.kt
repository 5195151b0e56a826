/*
 * Walks the hotspot set-up from Home's add button through product choice, tip, Wi-Fi form, hotspot
 * join and ConnectDeviceActivity, then back to Home. A second test stops the robot so the flow
 * ends on ConfigNetworkErrActivity. Each screen is built from the intent the previous one started:
 * next() pops it from Robolectric's queue and start() builds that class. Network and socket work
 * runs on real threads, so idle() pairs real sleeping with looper idling, and waitUntil polls on
 * top of it. up() must leave location, Wi-Fi, the cloud session, CacheUtil's user and hosts, and
 * the robot host ready before any screen opens.
 */
package com.quadanex.device

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.database.AppDatabase
import com.quadanex.common.device.IotBase
import com.quadanex.common.device.IotDev
import com.quadanex.common.utils.CacheUtil
import com.quadanex.device.ui.ConfigNetworkErrActivity
import com.quadanex.device.ui.ConnectDeviceActivity
import com.quadanex.device.ui.WifiConfigActivity
import com.quadanex.main.ui.MainActivity
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.standin.StandInCloud
import com.quadanex.standin.StandInCrypto
import com.quadanex.standin.StandIns
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowWifiInfo

/** Adding a robot through its hotspot, from the product list to the cloud binding, and the failure screen. */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in up() and compared with the uid sent to the robot and with the cloud's owner of the
     * bound device.
     */
    private lateinit var userId: String

    @Test
    fun hotspotSetUpSendsWifiToRobotAndBindsItToTheUser() {
        // Home's "+", logged in
        val home = start<MainActivity>(Intent(app, MainActivity::class.java)).get()
        home.findViewById<View>(com.quadanex.main.R.id.tv_home_add).performClick()
        val select = start<Activity>(next()).get()
        val list = select.findViewById<RecyclerView>(R.id.rv_device_config_select)
        // The list fills after its products load, so the first view holder is awaited rather than
        // assumed.
        waitUntil(10) { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()          // "RCV 5 Es", wifiPrefix "RCV5Es"

        val tip = start<Activity>(next()).get()
        tip.findViewById<View>(R.id.iv_check).performClick()
        tip.findViewById<View>(R.id.tv_config_next).performClick()

        val wifi = start<WifiConfigActivity>(next()).get()
        // The name comes from the connection that up() joined, which shows the form reads the
        // current network.
        assertEquals("home-net", wifi.findViewById<TextView>(R.id.tv_wifi_name).text.toString())
        wifi.findViewById<EditText>(R.id.et_wifi_psd).setText("s3cret-pass")
        wifi.findViewById<View>(R.id.tv_wifi_next).performClick()
        // The confirm dialog is added to the fragment manager asynchronously, so the looper is
        // idled before it is looked up by tag.
        idle(300)
        (wifi.supportFragmentManager.findFragmentByTag("showConfigWifiDialog") as WarningTipDialog)
            .requireView().findViewById<View>(com.quadanex.res.R.id.tv_nikename_ok).performClick()

        val hotspot = start<Activity>(next())
        // The SSID begins with the product's wifiPrefix followed by a suffix.
        joinWifi("RCV5Es-7F21")                                                       // the user joins the robot's hotspot
        // Pausing and resuming the screen after the connection changed gives it a resume while
        // joined to the hotspot; the next started intent must then be ConnectDeviceActivity.
        hotspot.pause().resume()
        val connect = start<ConnectDeviceActivity>(next()).get()
        val button = connect.findViewById<TextView>(R.id.tvTryAgain)
        // The button only becomes visible when set-up ends; 30 s covers the socket exchange and
        // the cloud binding.
        waitUntil(30) { button.visibility == View.VISIBLE }

        assertEquals(connect.getString(R.string.complete), button.text.toString())
        val robot = StandIns.robot!!
        // robot.received holds (kind, body) pairs; the last "setup" body is parsed as JSON.
        val sent = JsonParser.parseString(robot.received.last { it.first == "setup" }.second).asJsonObject
        assertEquals("home-net", sent["ssid"].asString)
        assertEquals("s3cret-pass", sent["pwd"].asString)
        assertEquals(userId, sent["uid"].asString)
        assertEquals("dev.eu.standin.net", sent["http_host"].asString)
        // The bindKey the app confirms must equal the key it sent the robot, which ties the socket
        // handshake to the cloud binding.
        val confirm = JsonParser.parseString(StandIns.cloud!!.received("bind/confirm").last().body).asJsonObject
        assertEquals(sent["key"].asString, confirm["bindKey"].asString)
        // The device is looked up by the SN the robot reports, and its owner must be the logged-in
        // user.
        assertEquals(userId, StandIns.cloud!!.deviceBySn(robot.identity.sn)!!.ownerId)

        // "Complete" goes back to Home, which lists the new robot
        button.performClick()
        val main = start<MainActivity>(next()).get()
        val robots = main.findViewById<RecyclerView>(com.quadanex.main.R.id.rv_home_list_view)
        // Only attached rows are read, and rows without a name view are skipped by mapNotNull.
        fun names() = (0 until robots.childCount).mapNotNull { robots.getChildAt(it).findViewById<TextView>(com.quadanex.main.R.id.tv_dev_name)?.text?.toString() }
        waitUntil(20) { names().isNotEmpty() }
        assertEquals(listOf("RCV 5 Es"), names())
    }

    @Test
    fun robotThatNeverAnswersEndsOnTheFailureScreen() {
        // Without a listener the connect attempts never succeed, so only the timeout can end the
        // screen.
        StandIns.robot!!.stop()                                                       // nothing listens on the set-up socket
        val product = ProductInfo(id = "1002", name = "RCV 5 Es", wifiPrefix = "RCV5Es")
        val intent = Intent(app, ConnectDeviceActivity::class.java)
            .putExtra("config_info", ScanDev(ssid = "home-net", password = "s3cret-pass", wifiAlia = "RCV5Es"))
            .putExtra("config_network_dev", product)
        val connect = start<ConnectDeviceActivity>(intent).get()
        // Only the looper's clock moves, so delayed callbacks up to 121 s run at once without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))            // the 120 s set-up timeout
        assertTrue(connect.isFinishing)
        // component!! fails if no activity was started after the timeout.
        assertEquals(ConfigNetworkErrActivity::class.java.name, next().component!!.className)
        // the failure is logged in the app's database (read off the main thread, as Room wants)
        waitUntil(10) { Executors.newSingleThreadExecutor().submit(Callable {
            AppDatabase.getDataBase().deviceLogDao().getAllLog().any { "-Bind device fail1-" in it.content }
        }).get() }
    }

    @Before
    fun up() {
        StandIns.start()
        // Points the device socket at the local machine, where StandIns.robot listens.
        IotDev.robotDevHost = "127.0.0.1"
        // Location permission and an enabled GPS provider are granted so the screens that read the
        // Wi-Fi name do not stop at a permission or location prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Starts on the home network, which the Wi-Fi form then shows; the hotspot is joined later
        // in the test.
        joinWifi("home-net")
        // logged in as the login screen leaves it: the cloud's account and session, the app's user, tenant and hosts
        val cloud = StandIns.cloud!!
        userId = "u-setup"
        // The user and session are placed in the cloud directly, so requests carrying
        // "token-setup" authenticate as userId without a login screen.
        cloud.users[userId] = StandInCloud.User(userId, "setup@example.com", "-", null, "GBR", "setup")
        cloud.sessions["token-setup"] = StandInCloud.Session("token-setup", userId, "mq-setup")
        IotBase.tenantId = StandIns.TENANT_ID
        CacheUtil.user = UserInfo(auth = "token-setup", userId = userId,
            username = StandInCrypto.encrypt(StandIns.TENANT_ID, "setup@example.com"))
        // A Gson round trip turns whatever StandIns.targetUrls returns into TargetUrls by matching
        // JSON field names.
        CacheUtil.baseUrl = Gson().fromJson(Gson().toJson(StandIns.targetUrls("eu")), TargetUrls::class.java)
        RetrofitUrlManager.getInstance().setGlobalDomain("https://app.eu.standin.net")
    }

    @After
    fun down() {
        StandIns.stop()
    }

    /**
     * Replaces the shadow WifiManager's connection info, so later reads of the current SSID return
     * ssid.
     */
    private fun joinWifi(ssid: String) {
        val info = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID(ssid) }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /**
     * Takes the next intent the app started from Robolectric's queue and consumes it; the result
     * is null when nothing is queued.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    /**
     * Builds the activity class named in the intent's component and runs it through create, start
     * and resume, then idles 300 ms; an intent without a component fails at the !!.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { idle(300) }

    /** Background work runs in real time; the main looper is idled alongside. */
    private fun idle(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /**
     * Polls done in 100 ms idle() rounds and fails with "timed out" once seconds have passed, so
     * 30 allows about 300 rounds.
     */
    private fun waitUntil(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(100)
        }
    }
}
