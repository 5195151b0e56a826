/*
 * Two screen tests run on the session RobotSession.start opens before each. The FAQ, opened by its
 * ARouter path, must match cloud.faq. The feedback form, reached from settings, must refuse an
 * empty report and deliver a question with the app log. rows gives a RecyclerView a size so it
 * builds its child rows, then reads one TextView from each.
 */
package com.quadanex.settings

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.settings.RobotSession.click
import com.quadanex.settings.RobotSession.cloud
import com.quadanex.settings.RobotSession.dialogButton
import com.quadanex.settings.RobotSession.next
import com.quadanex.settings.RobotSession.route
import com.quadanex.settings.RobotSession.waitFor
import com.quadanex.settings.ui.SettingsMainActivity
import com.quadanex.settings.ui.help.RobotFeedBackActivity
import com.quadanex.settings.ui.help.RobotHelpActivity
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity
import com.quadanex.settings.ui.help.RobotHelpDetailActivity
import com.quadanex.standin.StandIns
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest {
    @Before fun up() = RobotSession.start()
    @After fun down() = StandIns.stop()

    private fun rows(list: RecyclerView, id: Int): List<String> {
        // The 1080 by 1920 layout lets the list create children; only rows that fit are read,
        // which covers the two-row lists here.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** The FAQ types the cloud holds are listed; a type opens its questions with their answers. */
    @Test fun faqTypesAndAnswers() {
        val faq = route<RobotHelpActivity>("/settings/faq")
        val types = faq.findViewById<RecyclerView>(R.id.rvFaqIssue)
        waitFor { types.adapter!!.itemCount == 2 }
        assertEquals(listOf("Use", "Network"), rows(types, R.id.item_help))
        types.getChildAt(0).performClick()
        val list = next<RobotHelpDetailActivity>().findViewById<RecyclerView>(R.id.rvFaqIssueDetail)
        waitFor { list.adapter?.itemCount == 2 }
        // The expected questions and answers are the cloud's own entries of type Use, in the order
        // it holds them.
        val held = cloud.faq.filter { it["typeId"].asString == "Use" }
        assertEquals(held.map { it["question"].asString }, rows(list, R.id.item_help_question))
        assertEquals(held.map { it["result"].asString }, rows(list, R.id.item_help_answer))
    }

    /** An empty report is refused before sending; a report with the app's log reaches the cloud. */
    @Test fun feedbackWithLog() {
        val settings = route<SettingsMainActivity>("/settings/settingsMain")
        click(settings, R.id.fl_help)
        click(next<RobotHelpAndFeedBackActivity>(), R.id.fl_feedback)
        val screen = next<RobotFeedBackActivity>()
        click(screen, R.id.btn_feedback_send)
        // The empty send only raises the hint as a toast; the single feedback/report checked at
        // the end shows it sent nothing.
        assertEquals(screen.getString(R.string.settings_commons_device_feedback_hint), RobotSession.toast())
        screen.findViewById<EditText>(R.id.ed_feedback_question).setText("It stops under the sofa")
        screen.findViewById<EditText>(R.id.ed_feedback_username).setText("owner@example.com")
        // the phone holds a log, as it does after a debug session
        File(FileLogUtils.getAppLogPath(), Constant.LOG_APP_LOGCATE_FILE_NAME).apply { mkdirs() }.resolve("app.log").writeText("run log\n")
        // The log written above sits in app.log inside the LOG_APP_LOGCATE_FILE_NAME folder under
        // the app log path, with mkdirs creating that folder; this button sends the report
        // together with it.
        click(screen, R.id.btn_feedback_send_log)
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        // The screen finishing and a runtime log on the cloud must both hold; this wait is given
        // 30 rather than the default the other calls use.
        waitFor(30) { screen.isFinishing && cloud.appLogs.any { it["kind"].asString == "runtime" } }
        assertEquals("It stops under the sofa", cloud.feedback.values.single()["question"].asString)
        assertEquals(1, cloud.received("feedback/report").size)
        assertEquals(RobotSession.userId, cloud.appLogs.single { it["kind"].asString == "runtime" }["userId"].asString)
    }
}
