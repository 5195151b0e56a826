/*
 * Adds two schedules on PlanAddActivity, checks the orders the robot stores and the rows
 * PlansActivity lists, then edits the first and deletes the second. edit drives one
 * PlanAddActivity through the time picker and the repeat-day dialog. It then taps rooms on
 * PlanAddCleanPlanActivity's map, hands that screen's result back by hand and saves. showList
 * pauses and resumes the list screen, waits for the count, then lays the RecyclerView out so its
 * rows exist.
 */
package com.quadanex.settings

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mivevo.common.RobotMapApi
import com.quadanex.settings.SettingsStandIn.clickText
import com.quadanex.settings.SettingsStandIn.idle
import com.quadanex.settings.SettingsStandIn.pickTime
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.settings.ui.plan.PlanAddActivity
import com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity
import com.quadanex.settings.ui.plan.PlansActivity
import com.quadanex.standin.StandIns
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Two schedules added (time, repeat days, rooms), stored by the robot and listed; one edited, one deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp")   // a phone's height: the seven day rows of the repeat dialog all on screen (470dp shows six)
class PlansTest {

    @Test
    fun schedulesAddedListedEditedAndDeleted() {
        val robot = SettingsStandIn.loggedInWithRobot()
        val app = RuntimeEnvironment.getApplication()
        val plans = SettingsStandIn.start<PlansActivity>(Intent(app, PlansActivity::class.java))
        val list = plans.get().findViewById<RecyclerView>(R.id.rv_plan_list_view)
        waitFor("no schedules yet") { plans.get().findViewById<View>(R.id.plan_none_layout).visibility == View.VISIBLE }
        // hours away from now, so the robot does not start one during the test; the second 2 h after the first
        val hour = ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24).let { if (it > 21) it - 12 else it }

        // deepCopy makes each order a snapshot that later changes on the robot do not alter, so
        // stored keeps the values read here.
        fun orders() = robot.onRobot { orders.map { it.deepCopy() } }
        fun rows() = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        fun showList(count: Int) {
            plans.pause().resume()
            waitFor("$count schedules listed") { list.adapter!!.itemCount == count && list.visibility == View.VISIBLE }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        }
        fun edit(add: PlanAddActivity, hour: Int, minute: Int, days: List<String>, rooms: Int) {
            add.findViewById<View>(R.id.ll_plan_add_time).performClick()
            pickTime(hour, minute)
            if (days.isNotEmpty()) {
                add.findViewById<View>(R.id.ll_plan_add_repeat).performClick()
                idle()   // the day rows are laid out on the next frame
                // The repeat dialog is the latest one shown; its days and its OK button are
                // clicked by their text.
                val dialog = ShadowDialog.getLatestDialog().window!!.decorView
                days.forEach { clickText(dialog, it) }
                clickText(dialog, "OK")
            }
            if (rooms > 0) {
                add.findViewById<View>(R.id.ll_clean_params).performClick()
                idle()
                // Robolectric only records the room screen's start, so the screen is built from
                // that intent and its result is passed back below.
                val request = shadowOf(add).nextStartedActivityForResult
                val screen = SettingsStandIn.start<PlanAddCleanPlanActivity>(request.intent)
                val params = screen.get()
                val map = params.javaClass.getDeclaredField("robotMapApi").apply { isAccessible = true }.get(params) as RobotMapApi
                waitFor("the map for choosing rooms") { map.cleanPlanInfo?.cleanRoomList?.size == 4 }
                assertEquals("Custom", params.findViewById<TabLayout>(R.id.tl_control_tab).getTabAt(1)?.text)   // custom plans can be made
                // Each of the first rooms is tapped, a DOWN then an UP, at its x, y converted to
                // view points by coverDrawViewPoint.
                map.cleanPlanInfo.cleanRoomList.take(rooms).forEach { room ->
                    val p = map.coverDrawViewPoint(room.x, room.y)
                    for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) map.globalView.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, p[0], p[1], 0))
                }
                params.findViewById<View>(R.id.tv_clean_plan_save).performClick()
                // The result code and intent the room screen set are delivered to PlanAddActivity
                // with the request's intent.
                shadowOf(add).receiveResult(request.intent, shadowOf(params).resultCode, shadowOf(params).resultIntent)
                screen.pause().stop().destroy()   // finished, so the system destroys it (its observers go with it)
                idle()
                assertEquals("Common", add.findViewById<TextView>(R.id.tv_clean_params).text)
            }
            add.findViewById<View>(R.id.tv_plan_add_save).performClick()
            // The add screen finishing marks the save as done, so orders() is read only
            // afterwards.
            waitFor("saved") { add.isFinishing }
        }

        plans.get().findViewById<View>(R.id.tv_plans_add).performClick()
        edit(SettingsStandIn.next<PlanAddActivity>(plans.get()).get(), hour, 15, listOf("Mon", "Wed"), rooms = 2)
        assertEquals(1, orders().size)
        showList(1)
        plans.get().findViewById<View>(R.id.tv_plans_add).performClick()
        // hour + 2 stays a valid hour because hour is kept at most 21: at 19:xx, (19 + 3) % 24 =
        // 22 becomes 10, and this schedule runs at 12.
        edit(SettingsStandIn.next<PlanAddActivity>(plans.get()).get(), hour + 2, 45, listOf("Sat", "Sun"), rooms = 1)
        val stored = orders()
        // Days are a bitmask with Sunday at bit 0: Mon and Wed give 2 + 8 = 0b1010, and Sat and
        // Sun give 64 + 1 = 0b1000001, in the order the schedules were added.
        assertEquals(listOf(0b1010, 0b1000001), stored.map { it["day"].asInt })
        assertEquals(listOf(2, 1), stored.map { it["room_count"].asInt })
        assertEquals(listOf(1, 1), stored.map { it["repeat"].asInt })
        showList(2)
        // The time has a leading space and a two-digit hour: hour 9 shows as " 09:15".
        assertEquals(String.format(" %02d:15", hour), rows()[0].findViewById<TextView>(R.id.tv_plan_time).text)
        assertEquals("Mon Wed ", rows()[0].findViewById<TextView>(R.id.tv_plan_week).text)

        // edit the first: 10 minutes later, same days and rooms
        rows()[0].performClick()
        // No days and no rooms skip those steps, so only the time changes; the assert below checks
        // that days and rooms were kept.
        edit(SettingsStandIn.next<PlanAddActivity>(plans.get()).get(), hour, 25, emptyList(), rooms = 0)
        // Looked up by the first stored id, so the change must land on that same order.
        val edited = orders().first { it["id"] == stored[0]["id"] }
        assertEquals(listOf(25, 0b1010, 2), listOf(edited["minute"].asInt, edited["day"].asInt, edited["room_count"].asInt))

        // delete the second
        showList(2)
        // Row 1 is the second schedule; its edit screen carries the delete option.
        rows()[1].performClick()
        val delete = SettingsStandIn.next<PlanAddActivity>(plans.get()).get()
        delete.findViewById<View>(R.id.ll_delete_plan).performClick()
        SettingsStandIn.confirm(delete, "showDeletePlanTipDialog")
        waitFor("deleted") { delete.isFinishing }
        assertEquals(listOf(stored[0]["id"]), orders().map { it["id"] })
        showList(1)
    }

    @After
    fun down() = StandIns.stop()
}
