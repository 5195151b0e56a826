/*
 * Drives ControlMainActivity under Robolectric against the robot and cloud that StandIns runs,
 * checking both what the screen shows and what the robot received. open() signs in, binds the
 * robot, seeds its props and map, routes to the screen through ARouter and builds the activity.
 * Tests then click or tap and poll with waitFor, which sleeps in real time and advances the paused
 * main looper. services() and sent() read robot.received, which open() clears. IotBase holds
 * static state that the tests also read, and up() and down() start and stop StandIns around each
 * test.
 */
package com.quadanex.control

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.control.ui.ControlMainActivity
import com.quadanex.control.ui.CustomCleanSettingsActivity
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.standin.StandInHouse
import com.quadanex.standin.StandInMapData
import com.quadanex.standin.StandInRobot
import com.quadanex.standin.StandIns
import java.time.Duration
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The robot screen, opened from Home's device tap against the stand-in robot. */
@RunWith(RobolectricTestRunner::class)
class RobotScreenTest {
    /**
     * Set by open(), so every test must call it before using any helper.
     */
    private lateinit var robot: StandInRobot
    private lateinit var screen: ControlMainActivity

    @Test
    fun showsTheRobotsStateAndMapAndFollowsItsChanges() {
        open()
        // Strips the trailing % and parses the rest; the screen must show a value from 90 to 100.
        assertTrue(text(R.id.tv_home_battery).removeSuffix("%").toInt() in 90..100)        // charging from 90 %
        // Status 4 selects the charging label; any other status expects stand-by.
        val docked = if (robot.prop("status") == 4) R.string.control_home_status_charging else R.string.control_home_status_stand_by
        assertEquals(screen.getString(docked), text(R.id.tv_dev_status))                 // on the dock, charged or charging
        // The screen's map API must have parsed all four rooms of the map that open() segmented
        // onto the robot.
        waitFor { screen.robotMapApi.cleanPlanInfo?.cleanRoomList?.size == 4 }
        robot.onRobot { props["mode"] = 2 }                                  // changed on the robot (its own buttons)
        // The mode changed only on the robot side, so the label can update only from the robot's
        // own report. Mode 2 must read as mop.
        waitFor { text(R.id.txt_mode_name) == screen.getString(R.string.control_home_status_mop) }
    }

    @Test
    fun anOfflineRobotShowsAsOffline() {
        open(online = false)
        // Waits up to 45 s instead of the default 20.
        waitFor(45) { text(R.id.tv_error_title) == screen.getString(R.string.control_clean_device_offline) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_fault_layout).visibility)
    }

    @Test
    fun withMapUploadOffShowsTheRobotsStateInPlaceOfTheMap() {
        open(mapUploadOff = true)
        val gif = screen.findViewById<LottieAnimationView>(R.id.control_gif_view)
        // animationName is private in LottieAnimationView, so it is read by reflection after being
        // made accessible.
        val name = LottieAnimationView::class.java.getDeclaredField("animationName").apply { isAccessible = true }
        fun shows(asset: String) = gif.visibility == View.VISIBLE && gif.composition != null && name.get(gif) == "$asset.json"   // loaded and drawn
        // Status 4 must show gif_charging; any other status expects the asset named git_idle.
        waitFor { shows(if (robot.prop("status") == 4) "gif_charging" else "git_idle") }
        // The map layout must be GONE, not just invisible.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_map).visibility)
        click(R.id.ll_home_clean)
        // After the start tap, the animation must switch to gif_working.
        waitFor { shows("gif_working") }
    }

    @Test
    fun offersAPublishedFirmware() {
        // Publishes a firmware code one above the robot's own for its product, so the screen
        // should offer the upgrade.
        StandIns.cloud!!.publishFirmware(StandIns.robot!!.identity.productId, StandIns.robot!!.identity.firmwareCode + 1, "9.9.9")
        open()
        // Each ?. step lets the poll go on while no dialog or message view exists yet.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_dialog_message)?.text?.toString() == screen.getString(R.string.settings_device_upgrade_tip) }
    }

    @Test
    fun startPauseAndDock() {
        open()
        click(R.id.ll_home_clean)
        waitFor { text(R.id.tv_dev_status) == screen.getString(R.string.control_home_status_working) }
        click(R.id.ll_home_clean)
        waitFor { text(R.id.home_clean_text) == screen.getString(R.string.control_home_status_continue) }
        click(R.id.ll_home_charge)
        // the robot runs 30 times real time: near the dock it may already be charging when the screen is read
        waitFor { text(R.id.tv_dev_status) in listOf(R.string.control_home_status_go_charging, R.string.control_home_status_charging).map(screen::getString) }
        // services() keeps the order, so this checks that start, pause and recharge were the only
        // service calls apart from the two ids it drops.
        assertEquals(listOf("set_room_clean", "set_room_clean", "start_recharge"), services())
        // ctrl_value 1 on the first call (from the start tap) and 2 on the last (from the pause
        // tap).
        assertTrue(sent("set_room_clean").first().contains("\"ctrl_value\":1"))
        assertTrue(sent("set_room_clean").last().contains("\"ctrl_value\":2"))
    }

    @Test
    fun cleansTwoSelectedRooms() {
        open()
        waitFor { screen.robotMapApi.cleanPlanInfo != null }
        tapMap(300f, 230f); tapMap(800f, 230f)                              // living room and kitchen
        // The tip's count argument is the string "2".
        waitFor { text(R.id.tv_set_point_tip) == screen.getString(R.string.control_home_have_select_rooms, "2") }
        click(R.id.ll_home_clean)
        waitFor { text(R.id.tv_dev_status) == screen.getString(R.string.control_home_status_working) }
        // single() also fails if more than one set_room_clean was sent. The two taps must give
        // room ids 1 and 2.
        assertTrue(sent("set_room_clean").single().contains("\"room_ids\":[1,2]"))
    }

    @Test
    fun cleansADrawnZone() {
        open()
        waitFor { screen.robotMapApi.cleanPlanInfo != null }
        click(R.id.iv_home_area)
        // The area button must add exactly one zone and switch IotBase to clean mode 6.
        waitFor { screen.robotMapApi.getAreaNumber(false) == 1 && IotBase.getCleanMode() == 6 }
        click(R.id.ll_home_clean)
        // The robot must report work_mode 30 once the zone clean starts.
        waitFor { robot.prop("work_mode") == 30 }
        // Counts the comma-separated values in the first bracket after zone_points; for example,
        // [1,2,3,4,5,6,7,8] splits into 8.
        assertEquals(8, sent("set_zone_points").single().substringAfter("zone_points\":[").substringBefore("]").split(",").size)
        assertTrue(sent("set_zone_clean").single().contains("\"ctrl_value\":1"))
        // Once the zone clean runs, the action button must offer pause.
        waitFor { text(R.id.home_clean_text) == screen.getString(R.string.control_home_status_pause) }
    }

    @Test
    fun cleansASpot() {
        open()
        waitFor { screen.robotMapApi.cleanPlanInfo != null }
        click(R.id.iv_home_spot)
        // The spot button must create one navigation pose and set clean mode 4.
        waitFor { screen.robotMapApi.userGetSettingNavigationPoseMult().size == 1 && IotBase.getCleanMode() == 4 }
        tapMap(800f, 600f)                                                   // the study
        click(R.id.ll_home_clean)
        waitFor { robot.prop("work_mode") == 7 }
        // The point sent must equal the tapped map coordinates, so the conversion through
        // coverDrawViewPoint and back must agree.
        assertTrue(sent("start_point_clean").single().contains("\"target_point\":[800.0,600.0]"))
    }

    @Test
    fun setsModeSuctionWaterAndMopRoute() {
        // tank_state 3 is set on the robot before the screen opens.
        open(tankAndMop = true)
        tab(R.id.pnv_mode_tab, 1)
        // Both the robot and IotBase's copy of its properties must show the new mode before the
        // next step.
        waitFor { robot.prop("mode") == 1 && IotBase.currentDevProperties.mode == 1 }
        tab(R.id.pnv_power_lv_tab, 3)
        waitFor { robot.prop("wind") == 3 }
        tab(R.id.pnv_water_tab, 2)
        waitFor { robot.prop("water") == 2 }
        click(R.id.iv_home_clean_action)
        val dialog = screen.supportFragmentManager.findFragmentByTag("moppingSetDialog")!!.requireView()
        // Position 1 of the mopping list must become mop_route 1 once the positive button is
        // pressed.
        dialog.findViewById<RecyclerView>(R.id.dialog_set_mopping_list_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.dialog_positive).performClick()
        waitFor { robot.prop("mop_route") == 1 }
        // Wind 3 and water 2 must show as the strong suction and water_3 labels, the same pairs
        // that PlanAdd330Activity.setCleanConfigText uses.
        waitFor { text(R.id.txt_power_lv_name) == screen.getString(R.string.control_home_power_strong) &&
            text(R.id.txt_water_name) == screen.getString(R.string.control_home_water_3) }
    }

    @Test
    fun createsANewMapFromTheDock() {
        // With no map on the robot, the clean tap must lead to the create-map tip.
        open(map = false)
        click(R.id.ll_home_clean)
        screen.supportFragmentManager.findFragmentByTag("showCreateMapTipDialog")!!.requireView().findViewById<View>(R.id.tv_create_map_ok).performClick()
        // Runs the main looper so the follow-up dialog exists before getLatestDialog is read.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_positive).performClick()
        // The positive button must turn on build_map and put the robot in work_mode 1.
        waitFor { robot.prop("build_map") == 1 && robot.prop("work_mode") == 1 }
        // Only the first two calls are compared; later calls are not checked.
        assertEquals(listOf("build_map", "set_room_clean"), services().take(2))
        waitFor { text(R.id.tv_dev_status) == screen.getString(R.string.fault_title_2111) }
    }

    @Test
    fun perRoomSettingsReachTheRobot() {
        open()
        waitFor { screen.robotMapApi.cleanPlanInfo != null }
        click(R.id.rb_home_custom_clean)
        val list = screen.findViewById<RecyclerView>(R.id.rv_custom_list_view)
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the poll
        // also waits for row 1 to exist.
        waitFor { robot.prop("custom_type") == 1 && list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()         // the kitchen
        idle()
        // The row tap only records a start for result, so the test builds
        // CustomCleanSettingsActivity itself from that intent.
        val started = shadowOf(screen).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(CustomCleanSettingsActivity::class.java, started.intent).setup().get()
        // The strip's first child is the row of tabs, and child 3 is the fourth tab.
        val item = settings.findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).getChildAt(0) as android.view.ViewGroup
        (item.getChildAt(3) as JustChangeBgItemView).performClick()               // max suction
        settings.findViewById<View>(R.id.tv_save_custom).performClick()
        // Hands the settings activity's result intent back to the screen as RESULT_OK.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(settings).resultIntent)
        waitFor { sent("set_preference").isNotEmpty() }
        // The array for room 2, named Kitchen, must be sent in exactly one set_preference call
        // with these values.
        assertTrue(sent("set_preference").single().contains("[2,\"Kitchen\",0,1,3,1,0,0,1]"))
        // The kitchen row's check box must end up checked.
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<CheckBox>(R.id.iv_custom_check)?.isChecked == true }
    }

    @Test
    fun switchingToCustomWhileCleaningStopsTheTask() {
        open()
        waitFor { screen.robotMapApi.cleanPlanInfo != null }
        click(R.id.ll_home_clean)
        // IotBase must record work_mode 1 before the custom tab is tapped.
        waitFor { IotBase.currentDevProperties.work_mode == 1 }
        click(R.id.rb_home_custom_clean)
        com.quadanex.settings.SettingsStandIn.confirm(screen, "stopAreaCleanTipDialog")
        // Both the stop (work_mode 0) and custom_type 1 must reach the robot.
        waitFor { robot.prop("work_mode") == 0 && robot.prop("custom_type") == 1 }
    }

    // ---- the way there: log in, bind the robot, tap it on Home ----

    private fun open(map: Boolean = true, online: Boolean = true, tankAndMop: Boolean = false, mapUploadOff: Boolean = false) {
        // Stored for the helpers, which read robot.received and the robot's props.
        robot = StandIns.robot!!
        com.quadanex.rcvhome.TestProcess.fresh()
        // A new account gets the robot bound to it; the returned device id goes into the
        // DeviceInfo below.
        val userId = StandIns.cloud!!.addAccount("owner@example.com", "Secret123", "GBR").id
        val deviceId = StandIns.bindRobotTo(userId)
        // This seeding happens before logIn and before the screen is built.
        robot.onRobot {
            // The map is copied from StandInHouse.world's grid, segmented into rooms and stored as
            // map 1, which also becomes current_map_id with map_num 1.
            if (map) StandInMapData(1, "Map 1").also { m ->
                StandInHouse.world.copyInto(m.grid); m.segment(); maps[1] = m; props["current_map_id"] = 1; props["map_num"] = 1
            }
            if (tankAndMop) props["tank_state"] = 3
            // Casts props["privacy"] to a mutable map and sets map_uploads to 1 for the
            // mapUploadOff case.
            @Suppress("UNCHECKED_CAST") if (mapUploadOff) (props["privacy"] as MutableMap<String, Any?>)["map_uploads"] = 1
        }
        // Stopping the robot before logIn means the screen never sees it online.
        if (!online) robot.stop()
        com.quadanex.settings.RobotSession.logIn("owner@example.com", "Secret123")
        val id = robot.identity
        IotBase.projectName = id.model
        // Fills IotBase with a DeviceInfo built from the robot's identity, carrying the online
        // flag the test chose.
        IotBase.currentRobotInfo = DeviceInfo(deviceId, id.sn, "My robot", id.mac, "[]", 0, "", id.productId, id.model, "", userId, online)
        ARouter.getInstance().build("/control/controlMain").navigation()
        val app = RuntimeEnvironment.getApplication()
        // Drains the started intents until it reaches the one for ControlMainActivity. If none
        // matches, first throws NoSuchElementException.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ControlMainActivity::class.java.name }
        // setup() takes the activity through create, start and resume and makes it visible.
        screen = Robolectric.buildActivity(ControlMainActivity::class.java, intent).setup().get()
        // Cleared after setup, so services() and sent() see only what the test itself triggers.
        robot.received.clear()
        // Skipped for an offline robot, which never reports. Otherwise the battery text and
        // current_map_id (1, or 0 without a map) must arrive.
        if (online) waitFor { text(R.id.tv_home_battery).endsWith("%") && IotBase.currentDevProperties.current_map_id == (if (map) 1 else 0) }
    }

    // ---- helpers ----

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) {
        screen.findViewById<View>(id).performClick()
        idle()
    }

    /** Taps tab [index] of a tab strip the way a finger does (a disabled tab's image takes the touch). */
    private fun tab(strip: Int, index: Int) {
        val row = screen.findViewById<PageNavigationView>(strip).getChildAt(0) as android.view.ViewGroup
        val item = row.getChildAt(index)
        // Both events share one timestamp, which gives a tap at the centre of the tab.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            item.dispatchTouchEvent(MotionEvent.obtain(t, t, action, item.width / 2f, item.height / 2f, 0))
        idle()
    }

    /** A finger tap on the map at a point in map coordinates (cm). */
    private fun tapMap(x: Float, y: Float) {
        val view = screen.robotMapApi.globalView!!
        // Converts map centimetres to the draw view's pixels, with p[0] as x and p[1] as y.
        val p = screen.robotMapApi.coverDrawViewPoint(x, y)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p[0], p[1], 0))
        idle()
    }

    /** The service calls the robot received, by id, in order. */
    private fun services() = robot.received.map { it.first }.filter { "/service_invoke/" in it }.map { it.substringAfterLast('/') }
        .filter { it != "upload_by_maptype" && it != "get_preference" }

    /**
     * Returns the payloads of that service's calls, oldest first.
     */
    private fun sent(service: String) = robot.received.filter { it.first.endsWith("/service_invoke/$service") }.map { it.second }

    /**
     * Advances the paused main looper by 100 ms so that posted and delayed work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(seconds: Long = 20, done: () -> Boolean) {
        // Uses wall-clock time because the robot runs on its own threads: the sleep gives them
        // time, and idle runs the UI side.
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            // On timeout the message gives the battery text (null if unreadable), the current map
            // id and the distinct endpoints the robot received, showing how far setup got.
            check(System.currentTimeMillis() < end) { "timed out; battery ${runCatching { text(R.id.tv_home_battery) }.getOrNull()}, map ${IotBase.currentDevProperties.current_map_id}, robot got ${robot.received.map { it.first.substringAfterLast('/') }.distinct()}" }
            Thread.sleep(100)
            idle()
        }
    }

    @Before
    fun up() {
        // other builds on this machine may hold the stand-ins' ports for a while
        val end = System.currentTimeMillis() + 900_000
        // Retries only while start throws BindException within 900_000 ms (15 min), 200 ms apart.
        // Another exception, or the deadline, ends the loop without rethrowing, which leaves
        // checkNotNull below as the guard.
        while (runCatching { StandIns.start() }.exceptionOrNull()?.takeIf { it is java.net.BindException && System.currentTimeMillis() < end } != null) Thread.sleep(200)
        checkNotNull(StandIns.cloud)
    }

    @After
    fun down() {
        // Disconnects MQTT first, then stops StandIns.
        MqttManager.disConnect()
        StandIns.stop()
    }
}
