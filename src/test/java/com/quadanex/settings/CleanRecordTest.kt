/*
 * Runs two cleaning cycles on the robot that SettingsStandIn.loggedInWithRobot sets up, each
 * leaving a record on StandIns.cloud. It then checks that CleanRecordActivity lists both with
 * their count, and that opening the first record draws its map's rooms.
 */
package com.quadanex.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivevo.common.RobotMapApi
import com.quadanex.settings.SettingsStandIn.command
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.settings.ui.record.CleanRecordActivity
import com.quadanex.settings.ui.record.CleanRecordDetailActivity
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cleaning records the cloud holds listed with their totals; one opened with its map. */
@RunWith(RobolectricTestRunner::class)
class CleanRecordTest {

    @Test
    fun recordsListedAndOneOpenedWithItsMap() {
        val robot = SettingsStandIn.loggedInWithRobot()
        val cloud = StandIns.cloud!!
        // two short cleans: started, then sent home, each leaves a record and its map on the cloud
        for (n in 1..2) {
            command("set_room_clean", mapOf("ctrl_value" to 1, "clean_type" to 0, "room_ids" to emptyList<Int>()))
            // The recharge command is sent only after the robot reports this status, so each cycle
            // ends a clean that has started.
            waitFor("clean $n running") { robot.prop("status") == 5 }
            command("start_recharge", emptyMap())
            // Waiting for both the record count and charge_state lets a cycle end on the cloud and
            // on the robot before the next starts; size == n also stays false if a cycle left two
            // records.
            waitFor("record $n on the cloud") { cloud.records.size == n && robot.prop("charge_state") == 1 }
        }
        val app = RuntimeEnvironment.getApplication()
        val list = SettingsStandIn.start<CleanRecordActivity>(Intent(app, CleanRecordActivity::class.java)).get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_record_list_view)
        // The holder at position 0 must be bound as well, since it is clicked below.
        waitFor("the records listed") { rows.adapter!!.itemCount == 2 && rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, list.findViewById<View>(R.id.history_none_layout).visibility)
        assertEquals("2", list.findViewById<TextView>(R.id.tv_record_times_text).text)

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = SettingsStandIn.next<CleanRecordDetailActivity>(list).get()
        // robotMapApi is private to the detail screen, so reflection is the way to its drawn map.
        val map = detail.javaClass.getDeclaredField("robotMapApi").apply { isAccessible = true }.get(detail) as RobotMapApi
        waitFor("the record's map downloaded and drawn") { map.cleanPlanInfo?.cleanRoomList?.size == 4 }
        assertTrue(detail.findViewById<TextView>(R.id.tv_record_clean_text).text.isNotEmpty())
    }

    @After
    fun down() = StandIns.stop()
}
