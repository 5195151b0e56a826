/*
 * Edits rooms on a map in AreaEditActivity, opened by ARouter path after robotWithMaps gives the
 * robot one map. The test taps rooms through the screen's map API, presses merge, split and
 * rename, and confirms the dialogs. After each step it waits until the screen's room list and the
 * robot's map 1 agree. rooms reads the clean plan's room list keyed by room id, and robotRooms
 * reads the same map's rooms on the robot side through onRobot.
 */
package com.quadanex.maps

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.maps.MapsStandIn.confirm
import com.quadanex.maps.MapsStandIn.mapOf
import com.quadanex.maps.MapsStandIn.tapMap
import com.quadanex.maps.ui.area.AreaEditActivity
import com.quadanex.settings.SettingsStandIn.idle
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Two rooms merged, one split along a drawn line, the new one renamed from the preset names. */
@RunWith(RobolectricTestRunner::class)
class AreaEditTest {

    @Test
    fun roomsMergedSplitAndRenamed() {
        val robot = MapsStandIn.robotWithMaps("Home")
        val screen = MapsStandIn.open<AreaEditActivity>("/maps/areaSetting").get()
        val map = mapOf(screen)
        // Empty while the clean plan or its room list is missing, so waitFor can poll it before
        // the map loads.
        fun rooms() = map.cleanPlanInfo?.cleanRoomList?.associate { it.roomId.toInt() to it } ?: emptyMap()
        fun robotRooms() = robot.onRobot { maps[1]!!.rooms.values.associate { it.id to it.name } }
        // Taps the room's own x and y, which tapMap converts from map coordinates to view
        // coordinates.
        fun tapRoom(id: Int) = rooms().getValue(id).let { tapMap(screen, it.x, it.y) }
        // The seeded map has four rooms, with ids 1 to 4.
        waitFor("the map") { rooms().size == 4 }

        tapRoom(1)
        tapRoom(2)
        // Selecting two rooms enables merge, and the merged room keeps id 1.
        assertTrue(screen.findViewById<TextView>(R.id.tv_area_merge).isEnabled)
        screen.findViewById<View>(R.id.tv_area_merge).performClick()
        confirm()
        waitFor("merged, and shown") { rooms().keys == setOf(1, 3, 4) }
        assertEquals(setOf(1, 3, 4), robotRooms().keys)

        // split the merged room along x = 3 m, drawn on the screen across it
        tapRoom(1)
        screen.findViewById<View>(R.id.tv_area_split).performClick()
        // Both ends are map points turned into view points for the touch events sent to the split
        // drawing view.
        val from = map.coverDrawViewPoint(300f, 40f)
        val to = map.coverDrawViewPoint(300f, 420f)
        val draw = screen.findViewById<View>(R.id.iv_split_draw)
        // A down, a move and an up at the end point form a single stroke.
        for ((action, p) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            draw.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0))
        }
        screen.findViewById<View>(R.id.tv_split_save).performClick()
        confirm()
        // The split brings the count back to four, and the new part takes id 2, which the robot
        // names Room 2.
        waitFor("split, and shown") { rooms().size == 4 && 2 in rooms() }
        assertEquals("Room 2", robotRooms()[2])

        tapRoom(2)
        screen.findViewById<View>(R.id.tv_area_rename).performClick()
        idle()
        val names = ShadowDialog.getLatestDialog()
        // Picks the preset at adapter position 2, which the wait below expects to be Kitchen.
        names.findViewById<RecyclerView>(R.id.rv_room_name).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        names.findViewById<View>(R.id.tv_room_name_ok).performClick()
        waitFor("renamed") { robotRooms()[2] == "Kitchen" }
        // Waits until the screen has pulled the map again, since the room names it shows come from
        // that later map.
        waitFor("the renamed map shown") { map.mapTimeStamp >= robot.onRobot { maps[1]!!.timestamp.toInt() } }
        assertEquals("Kitchen", rooms()[2]?.cleanName)
    }

    @After
    fun down() = StandIns.stop()
}
