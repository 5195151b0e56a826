package com.quadanex.settings

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.settings.RobotSession.click
import com.quadanex.settings.RobotSession.dialogButton
import com.quadanex.settings.RobotSession.next
import com.quadanex.settings.RobotSession.press
import com.quadanex.settings.RobotSession.robot
import com.quadanex.settings.RobotSession.sent
import com.quadanex.settings.RobotSession.text
import com.quadanex.settings.RobotSession.waitFor
import com.quadanex.settings.ui.robot.ManualControlActivity
import com.quadanex.settings.ui.robot.RobotSettingActivity
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RobotPreferencesTest {
    private lateinit var screen: RobotSettingActivity

    /** The robot preferences, as the robot settings screen starts them. */
    @Before fun up() {
        RobotSession.start()
        screen = Robolectric.buildActivity(RobotSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RobotSettingActivity::class.java)).setup().get()
    }
    @After fun down() = StandIns.stop()

    private fun privacy(key: String) = robot.onRobot { (props["privacy"] as Map<*, *>)[key] }

    /** Voice prompts off, volume 60 % from the dialog, levelling calibration refused on the dock and done off it. */
    @Test fun voiceVolumeAndCalibration() {
        press(screen.findViewById(R.id.setting_voice_switch))
        waitFor { robot.prop("alarm") == 0 }
        click(screen, R.id.fl_volume_layout)
        ShadowDialog.getLatestDialog().findViewById<ListView>(com.quadanex.res.R.id.lv_volume).apply { performItemClick(null, 6, 6L) }
        dialogButton(com.quadanex.res.R.id.tv_volume_ok)
        waitFor { text(screen, R.id.tv_setting_volume) == "60%" }
        assertEquals(1, robot.prop("alarm"))
        robot.onRobot { props["charge_state"] = 0 }
        waitFor { com.quadanex.common.device.IotBase.currentDevProperties.charge_state == 0 }
        click(screen, R.id.fl_leveling_correction)
        robot.onRobot { props["charge_state"] = 1 }                              // docked while the question is open: the robot refuses (5)
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { sent("set_calibration").size == 5 && !ShadowDialog.getLatestDialog().isShowing }   // asked until the tries end, no success
        robot.onRobot { props["charge_state"] = 0 }
        waitFor { com.quadanex.common.device.IotBase.currentDevProperties.charge_state == 0 }
        click(screen, R.id.fl_leveling_correction)
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { robot.events.contains("calibrated") && ShadowDialog.getLatestDialog().isShowing }
    }

    /** Carpet avoidance and AI recognition on the robot's privacy settings (off after a confirm). */
    @Test fun carpetAndAiRecognition() {
        click(screen, R.id.cl_robot_carpet_setting)
        click(next(), R.id.sw_avoid_carpet_setting)
        waitFor { privacy("carpet_avoid") == 1 }
        click(screen, R.id.cl_ai_recognition)
        val ai = next<com.quadanex.settings.ui.ai.AiRecognitionActivity>()
        press(ai.findViewById(R.id.ai_recognition_switch))
        waitFor { privacy("ai_recognize") == 1 }
        press(ai.findViewById(R.id.ai_recognition_switch))
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { privacy("ai_recognize") == 0 }
    }

    /** The German voice pack is downloaded by the robot, its progress shown to the end. */
    @Test fun voicePack() {
        click(screen, R.id.cl_robot_voice_setting)
        val voice = next<com.quadanex.settings.ui.robot.RobotVoiceSettingActivity>()
        val list = voice.findViewById<RecyclerView>(R.id.rv_voice_setting)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
        waitFor(30) { robot.prop("voice_type") == 4 }
        waitFor { (0 until list.childCount).any { "100%" == list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_voice_use_text).text } }
        assertTrue(sent("get_voice_download").isNotEmpty())
    }

    /** Remote control mode, a forward tap moves the robot, back ends remote control. */
    @Test fun remoteControl() {
        click(screen, R.id.fl_remote_control)
        waitFor { robot.prop("work_mode") == 2 }
        val manual = next<ManualControlActivity>()
        val pad = manual.findViewById<View>(R.id.cv_view)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            pad.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, pad.width / 2f, pad.height * 0.1f, 0))
        waitFor { sent("set_direction").any { "\"direction\":1" in it } }
        manual.onBackPressed()
        waitFor { manual.isFinishing }
        assertEquals(0, robot.prop("work_mode"))
    }
}
