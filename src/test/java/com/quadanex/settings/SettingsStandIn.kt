package com.quadanex.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.standin.StandInRobot
import com.quadanex.standin.StandIns
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the settings tests share: [RobotSession] with a saved map, and waiting. */
object SettingsStandIn {

    fun loggedInWithRobot(): StandInRobot {
        RobotSession.start("Home")
        return RobotSession.robot
    }

    /** Sends the robot a service or (service null) prop.set as the control screen does: setting it up for a test, not the subject of one. */
    fun command(service: String?, params: Map<String, Any>) = MqttManager.publish(
        service?.let { MqttTopicUtil.getInstance().getDevServiceTopic(it) } ?: MqttTopicUtil.getInstance().setDevPropertyTopic(),
        Gson().toJson(MqttDevReq(service?.let { "service.$it" } ?: "prop.set", params = params)))

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().also { idle() }   // bindings run on the next frame

    /** The activity the given one started last, started. */
    fun <T : Activity> next(from: Activity): ActivityController<T> = start(shadowOf(from).nextStartedActivity ?: error("nothing started"))

    /** Clicks the view showing [text] under [root], or the row holding it (a dialog's button, a list row). */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString().trim() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(root) ?: error("no '$text'")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The NumberPicker wheels under [root], in order. */
    fun wheels(root: View): List<NumberPicker> = if (root is NumberPicker) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: emptyList()

    /** Sets the newest time picker dialog to [hour]:[minute] and confirms. */
    fun pickTime(hour: Int, minute: Int) {
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        wheels(decor).let { it[0].value = hour; it[1].value = minute }
        clickText(decor, "OK")
    }

    /** Presses OK on the newest WarningTipDialog of [activity]. */
    fun confirm(activity: FragmentActivity, tag: String) {
        idle()   // DialogFragment.show commits on the next frame
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(R.id.tv_nikename_ok).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Waits in real time (the app's and the stand-ins' work runs in real time) while idling the main looper. */
    fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out waiting for $what; the robot got ${StandIns.robot?.received?.map { it.first.substringAfterLast("thing/") }?.distinct()}", System.currentTimeMillis() < end)
            Thread.sleep(50)
            idle()
        }
    }
}
