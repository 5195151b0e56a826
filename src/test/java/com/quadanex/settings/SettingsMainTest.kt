/*
 * Drives SettingsMainActivity and MoreSettingActivity against the robot and cloud that
 * RobotSession supplies. Each action is checked on the robot (its events and properties) and in
 * the app (dialogs, labels, switches and IotBase state). Each test opens the settings screen by
 * its route, clicks, then polls with waitFor until robot, cloud and views all agree. After each
 * test StandIns is stopped and the JVM's default time zone is restored, because one test changes
 * it.
 */
package com.quadanex.settings

import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.main.ui.MainActivity
import com.quadanex.settings.RobotSession.click
import com.quadanex.settings.RobotSession.cloud
import com.quadanex.settings.RobotSession.dialogButton
import com.quadanex.settings.RobotSession.next
import com.quadanex.settings.RobotSession.robot
import com.quadanex.settings.RobotSession.route
import com.quadanex.settings.RobotSession.text
import com.quadanex.settings.RobotSession.waitFor
import com.quadanex.settings.ui.SettingsMainActivity
import com.quadanex.settings.ui.more.MoreSettingActivity
import com.quadanex.standin.StandIns
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsMainTest {
    @Before fun up() = RobotSession.start()
    /**
     * Captured when JUnit creates the test instance, before any test changes the default. down()
     * restores it so the Kolkata zone does not carry over to later tests.
     */
    private val zone = TimeZone.getDefault()
    @After fun down() { StandIns.stop(); TimeZone.setDefault(zone) }

    private val ok = com.quadanex.res.R.id.tv_dialog_positive
    private fun settings() = route<SettingsMainActivity>("/settings/settingsMain")
    /**
     * Null-safe, so it yields null while no dialog or title is shown, and waitFor keeps polling.
     */
    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(com.quadanex.res.R.id.tv_dialog_title)?.text?.toString()

    /** The robot beeps and the app says so; the new name is kept by the cloud and shown. */
    @Test fun findAndRenameTheRobot() {
        val screen = settings()
        click(screen, R.id.fl_find_robot)
        waitFor { "find_device: beep" in robot.events && dialogTitle() == screen.getString(R.string.settings_find_sweeper_tip) }
        dialogButton(ok)
        click(screen, R.id.fl_robot_name)
        ShadowDialog.getLatestDialog().findViewById<EditText>(com.quadanex.res.R.id.et_dialog_input).setText("Kitchen bot")
        dialogButton(ok)
        // The new name is checked at the cloud, looked up by the robot's sn, and on the screen
        // label.
        waitFor { cloud.deviceBySn(robot.identity.sn)!!.nickname == "Kitchen bot" && text(screen, R.id.tv_robot_name) == "Kitchen bot" }
    }

    /** Edge and repeat cleaning reach the robot; the phone's time zone is set on the robot and shown. */
    @Test fun edgeRepeatAndTimeZone() {
        val screen = settings()
        // The switch is marked pressed before the click, as a touch would leave it.
        val edge = screen.findViewById<Switch>(R.id.edge_clean_switch).apply { isPressed = true; performClick() }
        waitFor { robot.prop("sweep_type") == 2 && com.quadanex.common.device.IotBase.getCleanMode() == 1 }
        SettingsStandIn.idle()
        assertEquals(true, edge.isChecked)                                  // the robot's answer keeps it on
        SettingsStandIn.command("upload_by_maptype", mapOf("map_type" to 2))   // the zone editor opens: another work mode, still edge
        waitFor { com.quadanex.common.device.IotBase.getCurrentDevProperties().work_mode == 35 }
        SettingsStandIn.idle()
        assertEquals(true, edge.isChecked)
        edge.performClick()
        // The second click turns edge cleaning off on the robot and in the app's clean mode, and
        // unchecks the switch.
        waitFor { robot.prop("sweep_type") == 0 && com.quadanex.common.device.IotBase.getCleanMode() != 1 && !edge.isChecked }
        SettingsStandIn.command("set_room_clean", mapOf("ctrl_value" to 1, "clean_type" to 0, "room_ids" to emptyList<Int>()))
        waitFor { com.quadanex.common.device.IotBase.getCurrentDevProperties().work_mode == 1 }
        edge.performClick()                                                 // while cleaning: the app warns that the task stops
        SettingsStandIn.confirm(screen, "showEdgeCleanStopCleanTipDialog")
        waitFor { robot.prop("work_mode") == 29 && com.quadanex.common.device.IotBase.getCleanMode() == 1 }
        SettingsStandIn.idle()
        assertEquals(true, edge.isChecked)
        val repeat = screen.findViewById<Switch>(R.id.repeat_clean_switch).apply { isPressed = true; performClick() }
        waitFor { robot.prop("repeat_state") == 1 }
        // Repeat cleaning is awaited on the robot first, then in the app's properties and on the
        // switch.
        waitFor { com.quadanex.common.device.IotBase.currentDevProperties.repeat_state == 1 && repeat.isChecked }

        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        click(screen, R.id.fl_more_setting)
        val more = next<MoreSettingActivity>()
        click(more, R.id.fl_time_zone)
        waitFor { (more.supportFragmentManager.findFragmentByTag("setTimeZoneTipDialog") as? DialogFragment)?.view != null }
        (more.supportFragmentManager.findFragmentByTag("setTimeZoneTipDialog") as DialogFragment).requireView()
            .findViewById<View>(com.quadanex.res.R.id.tv_nikename_ok).performClick()
        // Kolkata is 5 h 30 min ahead of GMT, so 5.5 × 3600 = 19800 seconds reach the robot and
        // the screen shows GMT+05:30.
        waitFor { robot.prop("time_zone") == 19800 && text(more, R.id.tv_time_zone) == "GMT+05:30" }
    }

    /** The owner's factory reset resets the robot, unties it at the cloud and goes back to Home, which lists it no more. */
    @Test fun factoryResetDeletesTheRobot() {
        val screen = settings()
        click(screen, R.id.tv_delete_robot)
        // The confirmation title is read straight after the click, with no wait.
        assertEquals(screen.getString(R.string.settings_reset_factory_confirm), dialogTitle())
        dialogButton(ok)
        waitFor { "factory reset" in robot.events && cloud.deviceBySn(robot.identity.sn)!!.ownerId == null }
        assertEquals(screen.getString(R.string.settings_reset_factory_success), RobotSession.toast())
        // The count of device-list requests is taken before Home opens. The wait below then needs
        // a fresh request after the reset, so the empty list does not come from an earlier fetch.
        val asked = cloud.received("getDeviceInfoByUserId").size
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val home = next<MainActivity>().findViewById<RecyclerView>(com.quadanex.main.R.id.rv_home_list_view)
        waitFor { cloud.received("getDeviceInfoByUserId").size > asked }
        // Both the adapter's count and the attached rows must reach zero.
        waitFor { home.adapter?.itemCount == 0 && home.childCount == 0 }
    }
}
