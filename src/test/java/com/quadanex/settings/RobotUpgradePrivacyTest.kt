package com.quadanex.settings

import com.quadanex.settings.RobotSession.click
import com.quadanex.settings.RobotSession.cloud
import com.quadanex.settings.RobotSession.dialogButton
import com.quadanex.settings.RobotSession.press
import com.quadanex.settings.RobotSession.robot
import com.quadanex.settings.RobotSession.route
import com.quadanex.settings.RobotSession.text
import com.quadanex.settings.RobotSession.waitFor
import com.quadanex.settings.ui.security.PrivacySecurityActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.quadanex.standin.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RobotUpgradePrivacyTest {
    @Before fun up() = RobotSession.start()
    @After fun down() = StandIns.stop()

    private fun privacy(key: String) = robot.onRobot { (props["privacy"] as Map<*, *>)[key] }

    /** A newer, required firmware is offered, installed with its progress shown to the end; auto-upgrade is set; then the screen lets the user go. */
    @Test fun firmwareUpgradeRunsToTheEnd() {
        cloud.publishFirmware("1002", 102, "1.0.2", feature = 1)
        val screen = route<RobotUpgradeActivity>("/settings/upgrade")
        waitFor { text(screen, R.id.tv_new_version) == screen.getString(R.string.settings_commons_device_upgrade_new, "1.0.2") }
        press(screen.findViewById(R.id.auto_upgrade_switch))
        waitFor { privacy("auto_upgrade") == 1 }
        click(screen, R.id.btn_start_upgrade)
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { text(screen, R.id.tv_upgrade_progress) == "100" }
        waitFor(30) { text(screen, R.id.tv_upgrade_result) == screen.getString(R.string.settings_commons_device_upgrade_success) }
        assertEquals("102", robot.prop("firmware_code"))
        waitFor { screen.mFirmwareOtaInfo != null }                           // asked again: now up to date
        screen.onBackPressed()
        assertEquals(true, screen.isFinishing)
    }

    /** Map upload is turned off on the robot; withdrawing authorisation resets the robot and unbinds it. */
    @Test fun mapUploadOffAndWithdrawAuthorisation() {
        val screen = route<PrivacySecurityActivity>("/settings/privacySecurity")
        press(screen.findViewById(R.id.upload_maps_switch))
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { privacy("map_uploads") == 1 }
        click(screen, R.id.tv_withdraw_authorization)
        dialogButton(com.quadanex.res.R.id.tv_dialog_positive)
        waitFor { cloud.deviceBySn(robot.identity.sn)!!.ownerId == null }
        assertEquals(screen.getString(R.string.settings_reset_factory_success), RobotSession.toast())
        waitFor { robot.deviceId == null }          // the robot resets itself 300 ms after its reply
    }
}
