/*
 * Adds a line wall and a zone in WallSettingActivity, opened with isPauseClean false. It checks
 * that saving finishes the screen with RESULT_OK and stores the walls in the robot's map 1. Then
 * it reopens the screen to see them drawn again. The robot side is read from virwall through
 * onRobot, and the screen side from the map API's areaDataNew.
 */
package com.quadanex.maps

import android.app.Activity
import android.view.View
import com.quadanex.maps.MapsStandIn.mapOf
import com.quadanex.maps.ui.wall.WallSettingActivity
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A virtual wall and a no-go zone saved to the robot and shown again on the map. */
@RunWith(RobolectricTestRunner::class)
class WallSettingTest {

    @Test
    fun wallAndNoGoZoneSaved() {
        val robot = MapsStandIn.robotWithMaps("Home")
        val opened = MapsStandIn.open<WallSettingActivity>("/maps/wallSetting") { it.withBoolean("isPauseClean", false) }
        val screen = opened.get()
        waitFor("the map") { mapOf(screen).mapInfo != null }
        screen.findViewById<View>(R.id.tv_add_line_wall).performClick()
        screen.findViewById<View>(R.id.tv_add_wall).performClick()
        screen.findViewById<View>(R.id.tv_wall_save).performClick()
        // Saving finishes the screen only after the save succeeds.
        waitFor("saved") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The first screen is torn down before the second opens, so only one WallSettingActivity
        // is alive.
        opened.pause().stop().destroy()
        val sent = robot.onRobot { maps[1]!!.virwall }
        // Checks virwall's first element and the value at index 1 of the next two entries. The
        // reopened screen must show the same 2 and 1 at index 1 of its areas.
        assertEquals(listOf(2, 2, 1), listOf(sent[0].asInt, sent[1].asJsonArray[1].asInt, sent[2].asJsonArray[1].asInt))

        val again = MapsStandIn.open<WallSettingActivity>("/maps/wallSetting") { it.withBoolean("isPauseClean", false) }.get()
        // The second screen loads the walls back from the robot, so matching values show the round
        // trip.
        waitFor("the walls shown again") { mapOf(again).areaDataNew.map { it[1].toInt() } == listOf(2, 1) }
    }

    @After
    fun down() = StandIns.stop()
}
