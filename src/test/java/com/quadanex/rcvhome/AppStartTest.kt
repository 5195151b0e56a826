/*
 * Boots the app under Robolectric and follows its first launch. The package's launch intent must
 * open SplashActivity, whose countdown finishes it and starts LoginActivity. After that, the
 * domain answer from StandIns' cloud must be held in CacheUtil, Constant and IotBase. The @Before
 * and @After pair starts StandIns before any activity is built and stops it after, so the network
 * answers exist for the whole launch.
 */
package com.quadanex.rcvhome

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.login.ui.LoginActivity
import com.quadanex.standin.StandIns
import com.quadanex.splash.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherShowsSplashThenLoginWhenCountdownEnds() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApp)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()

        // the countdown runs on a background dispatcher in real time
        val end = System.currentTimeMillis() + 10_000
        // Each pass sleeps 100 ms of real time for the background countdown and advances the main
        // looper by the same 100 ms, so work it posts to the main thread runs; after 10 s the loop
        // stops and the assert below fails.
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(splash.isFinishing)
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // it holds what the splash started.
        val next: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        // the domain answer came from the stand-in cloud, decrypted and applied
        assertTrue(CacheUtil.getBaseUrl()!!.APP_api!!.endsWith(".standin.net:443"))
        assertEquals("ssl://mqtt.eu.standin.net:8883", Constant.MQTT_SERVER_URL)
        assertEquals(StandIns.TENANT_ID, IotBase.tenantId)
    }

    @Before
    fun up() {
        StandIns.start()
    }

    @After
    fun down() {
        StandIns.stop()
    }
}
