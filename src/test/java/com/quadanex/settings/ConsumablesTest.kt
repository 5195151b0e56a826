/*
 * Reports wear on the main and side brush and checks that ConsumablesActivity shows the life left
 * in each. It then resets the side brush from its detail screen and checks that the robot cleared
 * only that one.
 */
package com.quadanex.settings

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.device.IotBase
import com.quadanex.settings.SettingsStandIn.waitFor
import com.quadanex.settings.ui.consumables.ConsumableDetailActivity
import com.quadanex.settings.ui.consumables.ConsumablesActivity
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The robot's consumables listed with the life left; the side brush reset. */
@RunWith(RobolectricTestRunner::class)
class ConsumablesTest {

    @Test
    fun consumablesListedAndOneReset() {
        val robot = SettingsStandIn.loggedInWithRobot()
        // 90 h of use each: the main brush lasts 360 h, the side brush 180 h
        SettingsStandIn.command(null, mapOf("main_brush" to 5400, "side_brush" to 5400))
        // IotBase.currentDevProperties is the app's copy, so the screen opens only once the report
        // has reached the app.
        waitFor("the worn parts reported") { IotBase.currentDevProperties.side_brush == 5400 }
        val app = RuntimeEnvironment.getApplication()
        val list = SettingsStandIn.start<ConsumablesActivity>(Intent(app, ConsumablesActivity::class.java)).get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_consumable_list_view)
        fun percent(i: Int) = rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_consumable_percent).text
        assertEquals(4, rows.adapter!!.itemCount)
        assertEquals("75%", percent(0))
        assertEquals("50%", percent(1))

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = SettingsStandIn.next<ConsumableDetailActivity>(list).get()
        val left = detail.findViewById<TextView>(R.id.tv_item_percent)
        assertEquals("Remaining 50%", left.text)
        detail.findViewById<TextView>(R.id.tv_consumable_reset).performClick()
        SettingsStandIn.confirm(detail, "showResetDialog")
        // After the reset the text reads plain 100%, with no Remaining prefix, once the robot's
        // side_brush is 0.
        waitFor("the side brush reset") { robot.prop("side_brush") == 0 && left.text == "100%" }
        // main_brush left at 5400 shows that the reset reached only the side brush.
        assertEquals(5400, robot.prop("main_brush"))
    }

    @After
    fun down() = StandIns.stop()
}
