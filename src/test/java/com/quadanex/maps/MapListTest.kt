/*
 * Checks the saved-map list and the map detail screen against a robot holding two maps. The list
 * opens by ARouter path. A row click starts MapDetailActivity with that row's MapBean as an extra,
 * and the test builds the activity itself through SettingsStandIn.start. Set current, rename and
 * delete on the detail screen each change the robot, which the test reads back through prop and
 * onRobot. Finally the list is paused and resumed so it loads the maps again.
 */
package com.quadanex.maps

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.maps.MapsStandIn.confirm
import com.quadanex.maps.MapsStandIn.mapOf
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.ui.MapDetailActivity
import com.quadanex.maps.ui.MapListActivity
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The robot's saved maps listed; one shown, made current, renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
class MapListTest {

    @Test
    fun savedMapsListedAndOneMadeCurrentRenamedDeleted() {
        val robot = MapsStandIn.robotWithMaps("Ground floor", "Upstairs")
        val list = MapsStandIn.open<MapListActivity>("/maps/mapList")
        val listScreen = list.get()
        // Two rows once the robot's maps are fetched, in the order the names were given.
        waitFor("map list") { listScreen.mapListAdapter.data.size == 2 }
        val rows = listScreen.findViewById<RecyclerView>(R.id.rv_map_list_view)
        fun row(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Ground floor", row(0).findViewById<TextView>(R.id.tv_item_name).text)
        // Only the first map's row shows the current marker.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.tv_item_current).visibility)
        assertEquals(View.GONE, row(1).findViewById<View>(R.id.tv_item_current).visibility)

        row(1).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("Upstairs", intent.getParcelableExtra<MapBean>("MapBean")!!.name)
        val detail = com.quadanex.settings.SettingsStandIn.start<MapDetailActivity>(intent).get()
        // A mapHeadId of 2 shows that the detail screen drew the map it was handed.
        waitFor("the map downloaded and drawn") { mapOf(detail).mapHeadId == 2 }
        val setCurrent = detail.findViewById<Button>(R.id.btn_set_current)
        setCurrent.performClick()
        // Both the robot's current_map_id and the disabled button are awaited, because the screen
        // updates after the robot answers.
        waitFor("set current") { robot.prop("current_map_id") == 2 && !setCurrent.isEnabled }

        detail.findViewById<View>(R.id.tv_map_rename).performClick()
        // Types the new name into the dialog input before confirming.
        confirm("Loft")
        waitFor("renamed") { detail.findViewById<TextView>(R.id.tv_map_detail).text == "Loft" }
        assertEquals("Loft", robot.onRobot { maps[2]!!.name })

        detail.findViewById<View>(R.id.tv_map_delete).performClick()
        confirm()
        // A successful delete finishes the detail screen.
        waitFor("deleted") { detail.isFinishing }
        assertFalse(robot.onRobot { 2 in maps })

        // Pausing and resuming the list's controller makes it fetch the maps again, leaving only
        // map 1.
        list.pause().resume()
        waitFor("list refreshed") { listScreen.mapListAdapter.data == listOf(MapBean(1, "Ground floor", true)) }
    }

    @After
    fun down() = StandIns.stop()
}
