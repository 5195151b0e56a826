package com.quadanex.rcvhome

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.quadanex.login.ui.LoginActivity
import com.quadanex.splash.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!splash.isFinishing)
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        // the countdown runs on a background dispatcher in real time
        val end = System.currentTimeMillis() + 10_000
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(splash.isFinishing)
        val next: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        Robolectric.buildActivity(LoginActivity::class.java, next).setup()
    }
}
