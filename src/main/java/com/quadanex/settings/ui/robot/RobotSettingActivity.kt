/*
 * Shows the robot settings screen for the current device and sends changes back through
 * SettingsVM. The screen reads device state from IotBase.currentDevProperties and project-specific
 * rows from IotBase.projectName. initView wires the voice switch and the data-binding click
 * handler, then fills the screen with initDataView. initDataView runs again on every
 * devPropertyEvent, so the screen follows device updates. Volume, leveling-correction and
 * stop-and-switch dialogs call view-model setters, and a calibration result brings up a restart
 * notice.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.RobotVolumeSetDialog
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotSettingBinding
import com.quadanex.settings.ui.ai.AiRecognitionActivity
import com.quadanex.settings.vm.SettingsVM
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

class RobotSettingActivity : BaseActivity<SettingsVM, ActivityRobotSettingBinding>() {

    override fun layoutId(): Int = R.layout.activity_robot_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)

        //单击的时候 绑定
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)

        //注册监听器
        findViewById<Switch>(R.id.setting_voice_switch).setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed) {
                mViewModel.setPropertyAlarm(if (findViewById<Switch>(R.id.setting_voice_switch).isChecked) 1 else 0)
                findViewById<ConstraintLayout>(R.id.fl_volume_layout).visibility = if (findViewById<Switch>(R.id.setting_voice_switch).isChecked) View.VISIBLE else View.GONE
            }
        }

        // This runs after the listener is registered, which is safe because of the isPressed guard
        // above.
        initDataView()

        //机器人语音默认显示
        findViewById<ConstraintLayout>(R.id.cl_robot_voice_setting).visible()

        // Only these two projects change the rows: RCV3 hides the carpet row and RCV5Es shows AI
        // recognition. Other projects keep the layout's defaults.
        when (IotBase.projectName) {
            "Kaercher.KaercherRCV3" -> {
                //地毯
                findViewById<ConstraintLayout>(R.id.cl_robot_carpet_setting).gone()
            }
            "Kaercher.KaercherRCV5Es" -> {
                findViewById<ConstraintLayout>(R.id.cl_ai_recognition).visible()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Each property update redraws the switch, the volume row and the volume text. It can also
        // start ManualControlActivity again whenever work_mode is still 2.
        eventViewModel.devPropertyEvent.observe(this, { data: DevProperties ->
            initDataView()
        })

        // The Boolean is not read, so the restart notice appears on every emission.
        mViewModel.setCalibrationLiveData.observe(this) { result: Boolean ->
            showSetLevelingCorrectionSuccessDialog()
        }

        //接收传过来的消息 生命周期感知 LifecycleOwner 全局的
        eventViewModel.onTransmitMessageEvent.observe(this) { resp ->
            when (resp.topic) {
            }
        }
    }

    private fun initDataView() {
        Timber.d("Robot 初始化 alarm ${IotBase.currentDevProperties.alarm}")
        findViewById<Switch>(R.id.setting_voice_switch).isChecked = IotBase.currentDevProperties.alarm == 1
        // 330A variants hide both the volume and leveling rows, and 330G variants hide only
        // volume. Every other project shows the volume row just while the alarm switch is on.
        when (IotBase.projectName) {
            "3i.3i330A",
            "3i.330A" -> {
                findViewById<ConstraintLayout>(R.id.fl_volume_layout).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.fl_leveling_correction).visibility = View.GONE
            }
            "3i.3i330G",
            "3i.330G" -> {
                findViewById<ConstraintLayout>(R.id.fl_volume_layout).visibility = View.GONE
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.fl_volume_layout).visibility = if (findViewById<Switch>(R.id.setting_voice_switch).isChecked) View.VISIBLE else View.GONE
            }
        }

        // The device stores volume in tenths, so volume 6 shows as "60%".
        val robotVolumeValue = IotBase.currentDevProperties.volume * 10
        LogUtilsRobot.d("当前音量值  %s", robotVolumeValue)
        findViewById<TextView>(R.id.tv_setting_volume).text = robotVolumeValue.toString() + "%"

        // With work_mode 2 the screen hands straight over to remote control. This check runs on
        // open and on each property update.
        if (IotBase.currentDevProperties.work_mode == 2) {
            //立刻跳转到遥控页面
            ActivityMessenger.startActivity<ManualControlActivity>(this)
        }
    }

    //设置音量
    private fun showSetRobotVolumeDialog() {
        // The dialog starts at the percentage shown on screen, not at the raw device value.
        RobotVolumeSetDialog(this, IotBase.currentDevProperties.volume * 10).apply {
            show()
            setOnMapSelectListener { data, text ->
                Timber.d("设备音量  $data , $text")
            }
            setOnNegativeListener {
                dismiss()
            }
            setOnPositiveListener {
                dismiss()
                // The dialog gives the level in the robot's volume unit (the percent shown / 10). A
                // level of 0 turns the alarm off and still sends volume 10; any other level turns it
                // on with that volume, e.g. 60% sends alarm 1, volume 6.
                mViewModel.setPropertyAlarm(if (it == 0) 0 else 1, if (it == 0) 10 else it)
            }
        }
    }

    //水平校正
    fun showSetLevelingCorrectionDialog() {
        RobotDialogBottom(this).builder().setTitle(getString(R.string.settings_sweeper_leveling_correction))
            .setMessage(getString(R.string.settings_sweeper_leveling_correction_dialog_tip))
            .setPositiveButton(getString(R.string.ok)) { view: View? ->
                mViewModel.setCalibration()
            }.setNegativeButton(getString(R.string.cancel), null).show()
    }

    private fun showSetLevelingCorrectionSuccessDialog() {
        RobotDialogBottom(this).builder().setTitle(getString(R.string.note))
            .setMessage(getString(R.string.setting_restart_device))
            .setPositiveButton(getString(R.string.ok)) { view: View? ->

            }.show()
    }

    //手动停止
    fun showSetManualStopCleanDialog() {
        val dialog = WarningTipDialog.newInstance()
        dialog.setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip)).setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
            override fun onOK() {
                // The calls run in the view model's scope. Sweep type 0 is sent, then after one
                // second sweep type 5, the same value toRemoteControl sends when work_mode is 0.
                // The error callback is empty, so a failure is not shown.
                mViewModel.launch({
                    mViewModel.setSweepType(0)
                    delay(1000)
                    mViewModel.setSweepType(5)
                }, {})
            }

            override fun onCancel() {

            }
        }).show(supportFragmentManager, "exitLoginTipDialog")

    }

    //方法点击事件对象
    inner class ProxyClick {

        /**
         * Each navigation method only opens its screen; no device state is passed along.
         */
        fun toCarpetMode() {
            ActivityMessenger.startActivity<CarpetSettingActivity>(this@RobotSettingActivity)
        }

        //AI识别
        fun toPrivacyAiRecognition() {
            ActivityMessenger.startActivity<AiRecognitionActivity>(this@RobotSettingActivity)
        }

        //跳转定制语音
        fun toSetRobotVoice() {
            ActivityMessenger.startActivity<RobotVoiceSettingActivity>(this@RobotSettingActivity)
        }

        //设置音量
        fun toSetVolume() {
            showSetRobotVolumeDialog()
        }

        //水平校正
        fun toLevelingCorrection() {
            // When charge_state is 1, calibration is refused with a toast and no dialog opens.
            if (IotBase.currentDevProperties.charge_state == 1) {
                ToastUtils.show(getString(R.string.setting_restart_device_fail))
            } else {
                showSetLevelingCorrectionDialog()
            }
        }

        //遥控设置
        fun toRemoteControl() {
            // A nonzero work_mode needs confirmation and the two-step sweep-type change. Otherwise
            // type 5 is sent at once.
            if (IotBase.currentDevProperties.work_mode != 0) {
                showSetManualStopCleanDialog()
            } else {
                mViewModel.setSweepType(5)
            }
        }

        //返回上一页
        fun toBackPress() {
            // The tap is logged before the back navigation runs.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }


}
