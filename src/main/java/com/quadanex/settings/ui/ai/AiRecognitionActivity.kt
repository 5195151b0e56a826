/*
 * Shows a switch for the device's AI recognition privacy property and lets the user change it
 * through the view model. The switch is filled from IotBase's current device properties at start,
 * and again on every device property event. A user tap to turn it on sends 1 at once. A tap to
 * turn it off first asks for confirmation in a bottom dialog, and cancelling re-reads the stored
 * property so the switch returns to its stored state. ProxyClick is bound into the layout for the
 * back and introduction actions.
 */
package com.quadanex.settings.ui.ai

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.Switch
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityAiRecognitionBinding
import com.quadanex.settings.vm.PrivacySecurityVM
import me.hgj.jetpackmvvm.util.ActivityMessenger

@Route(path = "/ai/aiMain")
class AiRecognitionActivity :
    BaseActivity<PrivacySecurityVM, ActivityAiRecognitionBinding>() {
    override fun layoutId(): Int = R.layout.activity_ai_recognition

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()

        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        // The switch is filled before the listener is attached, and the isPressed check below also
        // keeps later programmatic updates from sending a property.
        initDataView()
        findViewById<Switch>(R.id.ai_recognition_switch).setOnCheckedChangeListener { button, isChecked ->
            // Only react to user taps, not to programmatic state updates
            if (button.isPressed) {
                if (isChecked) {
                    mViewModel.setPrivacyProperty(1)
                } else {
                    // Turning off is not sent yet, so until the dialog is answered the switch
                    // shows off while the device may still report on.
                    showCloseAiDialog()
                }
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each device property event re-reads the switch from IotBase, so the switch shows the
        // device's reported state rather than the last tap.
        eventViewModel.devPropertyEvent.observe(this) {
            LogUtilsRobot.d("隐私安全 设备属性-->>->    %s", it)
            initDataView()
        }
    }

    private fun initDataView() {
        // The switch is checked only when privacy is present and ai_recognize equals 1, so a null
        // privacy or any other value shows off.
        findViewById<Switch>(R.id.ai_recognition_switch).isChecked =
            IotBase.getCurrentDevProperties().privacy?.ai_recognize == 1
    }

    private fun showCloseAiDialog() {
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_ai_recognition_close_tip))
            .setPositiveButton(getString(R.string.settings_commons_close)) {
                // Sends 0. The switch already shows off from the user's tap.
                mViewModel.setPrivacyProperty(0)
            }
            .setNegativeButton(getString(R.string.cancel)) { initDataView() }
            .show()
    }

    inner class ProxyClick {
        fun toBackAi() {
            onBackPressed()
        }

        fun toIntroduce() {
            ActivityMessenger.startActivity<AiRecognitionIntroduceActivity>(this@AiRecognitionActivity)
        }
    }
}
