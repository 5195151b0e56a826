/*
 * Remote-control screen that turns direction-key taps from the control view into movement codes
 * and sends them through SettingsVM.manualControl. It closes itself once a device property event
 * reports a work_mode other than 2. Pressing back does not finish the activity directly. It
 * detaches the key listener, marks mBack and sends setRoomClean, and the screen then closes
 * through finish() in the property observer.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.view.View

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityManualControlBinding
import com.quadanex.settings.vm.SettingsVM

import kotlinx.android.synthetic.main.activity_manual_control.*

import timber.log.Timber

class ManualControlActivity : BaseActivity<SettingsVM, ActivityManualControlBinding>() {
    /**
     * Last movement code sent; reset to 0 on back press and when the screen exits.
     */
    private var mManualCurrent = 0

    private val MANUAL_FORWARD = 1

    private val MANUAL_LEFT = 2

    private val MANUAL_RIGHT = 3

    private val MANUAL_BACK = 4

    private val MANUAL_STOP = 5

    private val MANUAL_EXIT = 10

    /**
     * Set by onBackPressed so that an exit caused by the user's own back press shows no toast.
     */
    private var mBack = false

    override fun layoutId(): Int = R.layout.activity_manual_control

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        setStatusBarColor(this, R.color.color_theme)
        mViewModel.getProperty()
        cv_view.setBackgroundResource(
            if (cv_view.isThreeControlDirection) R.mipmap.img_romote_control_3_bg
            else R.mipmap.remote_control_normal
        )
        // Key types map as follows: 0 to 2 (left), 1 to 1 (forward), 2 to 3 (right) and 3 to 4
        // (back). Any other key type maps to 5 (stop). The log line runs before the update, so it
        // prints the previous code.
        cv_view.setRmControlClickListener { keyType ->
            Timber.d("\u63a7\u5236\u65b9\u5411:  $mManualCurrent")
            mManualCurrent = when (keyType) {
                0 -> MANUAL_LEFT
                1 -> MANUAL_FORWARD
                2 -> MANUAL_RIGHT
                3 -> MANUAL_BACK
                else -> MANUAL_STOP
            }
            // A stop code is stored but never sent to the device.
            if (mManualCurrent != MANUAL_STOP) mViewModel.manualControl(
                1,
                mManualCurrent,
                false
            )
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devPropertyEvent.observe(this) {
            LogUtilsRobot.d("\u4e3b\u754c\u9762\u6536\u5230 \u8bbe\u5907\u5c5e\u6027-->>-> work_mode ${it.work_mode} , mManualCurrent $mManualCurrent")
            // Leave the screen once the robot is no longer in remote-control mode
            if (it.work_mode != 2) {
                // The toast needs both CheckUtils.isDoubleClick() to return true and no back press
                // to have started the exit.
                if (CheckUtils.isDoubleClick() && !mBack) {
                    ToastUtils.show(getString(R.string.settings_sweeper_remote_control_exit))
                }
                mManualCurrent = 0;
                finish()
            }
        }
    }

    fun toBackPress(view: View) {
        writeClickBtnLog("\u7528\u6237\u70b9\u51fb\u8fd4\u56de")
        onBackPressed()
    }

    override fun onStop() {
        cv_view.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Clearing the listener stops further taps from sending movement commands while the screen
        // waits for the mode change that closes it.
        cv_view.setRmControlClickListener(null)
        mManualCurrent = 0
        mBack = true
        LogUtilsRobot.d("\u9000\u51fa\u624b\u52a8\u63a7\u5236")
        mViewModel.setRoomClean(0, 0, ArrayList(), 3, 3000L)
    }
}
