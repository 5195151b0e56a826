/*
 * Opens QuietSettingActivity by its ARouter path, turns do-not-disturb on, moves its start with
 * the time picker and turns it off. Each time it waits for both the robot's property and the
 * summary text. Times are minutes from midnight: 23:30 is 23 * 60 + 30 = 1410, and 480 is the
 * 08:00 end.
 */
package com.quadanex.settings

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.settings.SettingsStandIn.pickTime
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Do-not-disturb turned on, its start moved, and turned off again; the robot keeps each. */
@RunWith(RobolectricTestRunner::class)
class QuietSettingTest {

    @Test
    fun quietTimeSetAndCleared() {
        val robot = SettingsStandIn.loggedInWithRobot()
        ARouter.getInstance().build("/settings/notDisturb").navigation()
        // Under Robolectric the navigation only records the started intent, which
        // SettingsStandIn.start then builds the screen from.
        val screen = SettingsStandIn.start<QuietSettingActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).get()
        val switch = screen.findViewById<Switch>(R.id.quiet_item_switch)
        val summary = screen.findViewById<TextView>(R.id.tv_quiet_setting_time)
        assertEquals("Off", summary.text)

        switch.isPressed = true
        switch.performClick()
        // The wait is on the robot's property, so the toggle must have reached the robot and not
        // just the screen.
        waitFor("do-not-disturb on") { robot.prop("quiet_is_open") == 1 }
        waitFor("shown") { summary.text == " 22:00-next day 08:00" }   // aapt trims the string's trailing space

        screen.findViewById<View>(R.id.fl_start_time).performClick()
        pickTime(23, 30)
        waitFor("start moved to 23:30") { robot.prop("quiet_begin_time") == 23 * 60 + 30 && summary.text == " 23:30-next day 08:00" }

        switch.performClick()
        waitFor("do-not-disturb off") { robot.prop("quiet_is_open") == 0 && summary.text == "Off" }
        // Turning off leaves the end time at 480, the 08:00 shown when it was turned on.
        assertEquals(480, robot.prop("quiet_end_time"))
    }

    @After
    fun down() = StandIns.stop()
}
