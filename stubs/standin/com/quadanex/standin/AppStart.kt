// The README's start command: runs the app in Robolectric, its host here, with the stand-ins up. It starts the
// manifest's Application and launcher activity as a phone would, then follows every activity the app starts,
// printing each screen it reaches and saving a PNG of it to target/screens/. Not a test: surefire runs it only
// when named (mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false).
package com.quadanex.standin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import com.quadanex.common.device.IotDev
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun run() {
        StandIns.start()
        IotDev.robotDevHost = "127.0.0.1"
        val app = RuntimeEnvironment.getApplication()
        // the phone's part: the user allows location when the splash screen asks
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val seconds = (System.getProperty("app.seconds") ?: "20").toLong()
        val end = System.currentTimeMillis() + seconds * 1000
        var n = 0
        var toast: CharSequence? = null
        var logged = 0
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                idle(500)
                shot(activity, ++n)
            }
            idle(200)
            intent = shadowOf(app).nextStartedActivity
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.quadanex.rcvhome.R.id.tv_toast_text)?.text?.takeIf { it != toast }?.let { toast = it; println("toast: $it") }
            val logs = ShadowLog.getLogs()
            logs.drop(logged).filter { it.tag == "RobotLog" }.forEach { println("app: ${it.msg}") }
            logged = logs.size
        }
        StandIns.stop()
    }

    private fun idle(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    private fun shot(activity: Activity, n: Int) {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        val png = File("target/screens/$n-${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $n: ${activity.javaClass.name} -> ${png.path}")
    }
}
