/*
 * Holds the helpers the maps tests share. robotWithMaps hands set-up to RobotSession and returns
 * its robot. open starts a screen the way ARouter would and returns its controller. mapOf reaches
 * a screen's map SDK, which tapMap uses to tap in map coordinates, and confirm accepts the newest
 * bottom dialog. Each action ends with idle, so the main looper has run before the caller checks
 * anything.
 */
package com.quadanex.maps

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.mivevo.common.RobotMapApi
import com.quadanex.settings.RobotSession
import com.quadanex.settings.SettingsStandIn
import com.quadanex.settings.SettingsStandIn.idle
import com.quadanex.standin.StandInRobot
import com.quadanex.standin.StandIns
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the maps tests share: a user logged in with the stand-in robot bound, and waiting. */
object MapsStandIn {

    /** [com.quadanex.settings.RobotSession] with the robot having saved the given maps. */
    fun robotWithMaps(vararg names: String): StandInRobot {
        // The spread passes the names on to RobotSession's own vararg.
        RobotSession.start(*names)
        return RobotSession.robot
    }

    /** Opens the activity an ARouter path leads to, as the app's navigation() would start it. */
    fun <T : Activity> open(path: String, extras: (Postcard) -> Unit = {}): ActivityController<T> {
        val app = RuntimeEnvironment.getApplication()
        // extras runs on the Postcard before navigation, so callers can add values such as
        // withBoolean.
        ARouter.getInstance().build(path).also(extras).navigation()
        idle()
        // Under Robolectric the start is only recorded. The intent is taken from the shadow
        // application, and SettingsStandIn.start builds the activity from it.
        val intent = shadowOf(app).nextStartedActivity ?: error("nothing started for $path")
        return SettingsStandIn.start(intent)
    }

    /** The map SDK of a screen (its private robotMapApi). */
    fun mapOf(activity: Activity): RobotMapApi =
        activity.javaClass.getDeclaredField("robotMapApi").apply { isAccessible = true }.get(activity) as RobotMapApi

    /** Taps the map view of a screen at a point in map coordinates. */
    fun tapMap(activity: Activity, x: Float, y: Float) {
        val api = mapOf(activity)
        // coverDrawViewPoint turns map coordinates into a view point, x at index 0 and y at index
        // 1.
        val p = api.coverDrawViewPoint(x, y)
        val view = api.globalView
        // A down and an up at the same point, with no move between them, make a tap on the global
        // view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0))
        idle()
    }

    /** Presses the positive button of the newest bottom dialog (RobotDialogBottom), first typing [text] when given. */
    fun confirm(text: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        // Fills et_dialog_input only when text is given.
        text?.let { dialog.findViewById<EditText>(com.quadanex.res.R.id.et_dialog_input).setText(it) }
        dialog.findViewById<View>(com.quadanex.res.R.id.tv_dialog_positive).performClick()
        idle()
    }
}
