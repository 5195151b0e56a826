/*
 * Resets the maps from SettingsMainActivity, then checks the robot and the map list. The reset
 * control opens a dialog fragment tagged resetMapRobotDialog, and its ok button sends the reset.
 * The test waits until the robot has no maps and RobotSession has shown the success toast. A
 * freshly opened MapListActivity must then show its empty layout.
 */
package com.quadanex.maps

import android.view.View
import androidx.fragment.app.DialogFragment
import com.quadanex.maps.ui.MapListActivity
import com.quadanex.settings.ui.SettingsMainActivity
import com.quadanex.settings.SettingsStandIn.idle
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The map reset from the robot settings screen; the robot forgets its maps and the map list shows none. */
@RunWith(RobolectricTestRunner::class)
class MapResetTest {

    @Test
    fun resetMapClearsTheRobotsMaps() {
        val robot = MapsStandIn.robotWithMaps("Ground floor", "Upstairs")
        val settings = MapsStandIn.open<SettingsMainActivity>("/settings/settingsMain").get()
        // Lets the screen finish starting before its reset control is clicked.
        idle()
        settings.findViewById<View>(com.quadanex.settings.R.id.fl_reset_map).performClick()
        idle()
        // Found by tag right after idle; a failed cast here means the dialog was not shown.
        val dialog = settings.supportFragmentManager.findFragmentByTag("resetMapRobotDialog") as DialogFragment
        dialog.requireView().findViewById<View>(com.quadanex.res.R.id.tv_nikename_ok).performClick()
        // Both sides are awaited: the robot holding no maps, and the app having shown set_success.
        waitFor("maps reset") { robot.onRobot { maps.isEmpty() } && com.quadanex.settings.RobotSession.toast() == settings.getString(com.quadanex.settings.R.string.set_success) }
        // The robot's map_num property drops to 0 together with the maps.
        assertEquals(0, robot.prop("map_num"))

        val list = MapsStandIn.open<MapListActivity>("/maps/mapList").get()
        waitFor("empty map list") { list.findViewById<View>(R.id.map_none_layout).visibility == View.VISIBLE }
        assertEquals(0, list.mapListAdapter.data.size)
    }

    @After
    fun down() = StandIns.stop()
}
