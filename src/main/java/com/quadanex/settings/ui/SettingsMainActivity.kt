/*
 * Shows the settings screen for the current robot, drawing every value from the shared IotBase
 * device cache and sending changes through SettingsVM. onResume asks the ViewModel for fresh
 * properties and redraws at once. The device-property event and the MQTT reply topics then trigger
 * further redraws or property reads. Clicks arrive through the inner ProxyClick, which checks
 * privacy flags, map state and work state before it opens another screen, shows a confirmation
 * dialog or calls the ViewModel. Results come back through the LiveData observers registered in
 * createObserver, such as the chain from factory reset to device removal.
 */
package com.quadanex.settings.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.getEventViewModel
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivitySettingsMainBinding
import com.quadanex.settings.ui.consumables.ConsumablesActivity
import com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity
import com.quadanex.settings.ui.more.MoreSettingActivity
import com.quadanex.settings.ui.plan.PlansActivity
import com.quadanex.settings.ui.quiet.QuietSettingActivity
import com.quadanex.settings.ui.record.CleanRecordActivity
import com.quadanex.settings.ui.robot.RobotSettingActivity
import com.quadanex.settings.ui.security.PrivacySecurityActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

/**
 * 机器人设置界面
 * */
@Route(path = "/settings/settingsMain")
class SettingsMainActivity : BaseActivity<SettingsVM, ActivitySettingsMainBinding>() {
    /**
     * Held in a field rather than a local so that onDestroy can dismiss a rename dialog that is
     * still open. It is replaced each time showSetRobotNameDialog builds a new dialog.
     */
    var modifyNameDialog: RobotDialogBottom? = null

    override fun layoutId(): Int {
        return R.layout.activity_settings_main
    }


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        // A new ProxyClick is handed to the binding, so the layout's click handlers call into this
        // activity. No data is drawn here; that happens in onResume.
        mDatabind.setClick(ProxyClick())
        setStatusBarColor(this, R.color.color_theme)
    }


    override fun onResume() {
        super.onResume()
        // getProperty only requests fresh values. initDataView, called right after, draws what
        // IotBase already holds, and the devPropertyEvent observer redraws again when new
        // properties arrive.
        mViewModel.getProperty()
        initDataView()

    }

    override fun createObserver() {
        super.createObserver()
        //修改扫地机器人昵称
        mViewModel.modifyDevNameLiveData.observe(this) { resultState ->
            parseState(resultState, RenameResultHandler(this), {
                ToastUtils.show(it.errorMsg)
            })
        }

        // Every emission opens the find-robot dialog, and the emitted value is never read.
        mViewModel.findDeviceLiveData.observe(this) {
            showFindRobotDialog()
        }

        //设备属性变化时更新界面
        getEventViewModel().devPropertyEvent.observe(this) { info ->
            initDataView()
        }

        // Replies arrive as pass-through messages and are told apart by topic, compared against
        // the topic strings that MqttTopicUtil builds.
        getEventViewModel().onTransmitMessageEvent.observe(this) { resp ->
            when (resp.topic) {
                //修改设备属性回复
                MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                    // After a reply to a property write, the properties are read again instead of
                    // keeping the locally sent value.
                    mViewModel.getProperty()
                }
                //APP透传转为设备服务
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> {
                    //直接去控制页
                    if (resp.code == 0) {
                        // Only a build_map service reply with code 0 leaves settings. The control
                        // screen opens and this activity finishes, so back does not return here.
                        ARouter.getInstance().build("/control/controlMain").navigation()
                        finish()
                    }
                }
            }
        }

        mViewModel.resetFactoryJobLiveData.observe(this) {
            // A factory-reset result of 0 counts as success, and null or any other value does
            // nothing. The robot's owner then deletes the device, while any other user only
            // unbinds the share. Both calls take the current robot's deviceId and roomId.
            if (it != null && it == 0) {
                LogUtilsRobot.d("恢复出厂设置  : $it")
                if (IotBase.getCurrentRobotInfo().owner == CacheUtil.getUser()?.userId) {
                    mViewModel.deleteDevice(
                        IotBase.getCurrentRobotInfo().deviceId,
                        IotBase.getCurrentRobotInfo().roomId
                    )
                } else {
                    mViewModel.userShareUnbindDevice(
                        IotBase.getCurrentRobotInfo().deviceId,
                        IotBase.getCurrentRobotInfo().roomId
                    )
                }
                // The success toast appears as soon as the reset result arrives, before the delete
                // or unbind call has answered.
                ToastUtils.show(getString(R.string.settings_reset_factory_success))
            }
        }

        //删除设备列表回调监听
        mViewModel.deleteDevLiveData.observe(this) { resultState ->
            LogUtilsRobot.d("删除设备列表  : $resultState")
            // On success the robot is gone: back to Home. Failures are reported.
            parseState(resultState, MainNavigationHandler.INSTANCE, {
                ToastUtils.show(it.errorMsg)
            })
        }


    }

    /**
     * Redraws the screen only from IotBase's cached robot info and device properties, so it can
     * run any number of times. It is called from onResume and on every devPropertyEvent.
     */
    private fun initDataView() {
        val roboName = findViewById<TextView>(R.id.tv_robot_name)
        roboName.text = IotBase.getCurrentRobotInfo()?.nikeName
        //版本信息
        val textVersion = findViewById<TextView>(R.id.tv_setting_robot_version)
        // firmware is used when it is non-null; the robot info's versionname is the fallback.
        textVersion.text =
            IotBase.getCurrentDevProperties().firmware ?: IotBase.getCurrentRobotInfo().versionname

        val repeatSwitch = findViewById<Switch>(R.id.repeat_clean_switch)
        // The switches are set only from stored values. A repeat_state of 1 checks repeat cleaning
        // and a sweep_type of 2 checks edge cleaning; any other value unchecks them.
        repeatSwitch.isChecked = IotBase.getCurrentDevProperties().repeat_state == 1

        val edgeCleanSwitch = findViewById<Switch>(R.id.edge_clean_switch)
        edgeCleanSwitch.isChecked = IotBase.getCurrentDevProperties().sweep_type == 2

        //获取计划数量 string
        val taskCount = IotBase.getCurrentDevProperties().order_total.total
        // A total of zero shows the no-plan text. Otherwise the count is inserted as a string, so
        // 3 gives the task-count text with "3".
        findViewById<TextView>(R.id.tv_settings_plan_count).text =
            if (taskCount == 0) getString(R.string.settings_plan_none) else getString(
                R.string.settings_plan_clean_task_count,
                taskCount.toString()
            )
        updateQuietText()

        //隐私设置的
        findViewById<ConstraintLayout>(R.id.fl_cleaning_record).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.record_uploads == 1) 0.35f else 1f
        // A privacy flag of 1 dims a row to 0.35 alpha. A null privacy object makes the comparison
        // false, so the rows stay fully opaque. record_uploads dims only the cleaning-record row
        // above; map_uploads dims every map-related row below.
        findViewById<ConstraintLayout>(R.id.fl_map_list).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f
        findViewById<ConstraintLayout>(R.id.fl_wall_seeting).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f
        findViewById<ConstraintLayout>(R.id.fl_area_edit).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f
        findViewById<ConstraintLayout>(R.id.fl_plans).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f
        findViewById<ConstraintLayout>(R.id.fl_create_map).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f
        findViewById<ConstraintLayout>(R.id.fl_reset_map).alpha =
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) 0.35f else 1f

    }

    /**
     * Builds a fresh bottom dialog on each call and keeps it in modifyNameDialog. The length
     * filter caps input at 32 characters.
     */
    fun showSetRobotNameDialog() {
        modifyNameDialog = RobotDialogBottom(this).builder()
        modifyNameDialog
            ?.setTitle(getString(R.string.settings_commons_device_name_modify))
            ?.setEditTextHint(getString(R.string.settings_commons_device_name_modify_hint))
            ?.setLengthFilter(32)
            ?.setPositiveButton(getString(R.string.ok)) {
                // The old and new names are logged before validation, so an empty attempt is
                // logged too.
                writeClickBtnLog("用户修改设备昵称${IotBase.getCurrentRobotInfo()?.nikeName}<-->${modifyNameDialog?.editText}")
                // An empty entry shows a toast and returns from the click lambda without calling
                // the ViewModel.
                if (modifyNameDialog?.editText.toString().isEmpty()) {
                    ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                    return@setPositiveButton
                }
                // On success RenameResultHandler stores the new name in IotBase and redraws it. On
                // failure the server error message is shown.
                mViewModel.modifyDevName(
                    modifyNameDialog?.editText.toString(),
                    IotBase.getCurrentRobotInfo().deviceId
                )
            }?.setNegativeButton(getString(R.string.cancel), null)
            ?.show()
        IotBase.getCurrentRobotInfo()?.nikeName
    }

    /**
     * Shown for each findDeviceLiveData emission. Its OK action is empty.
     */
    private fun showFindRobotDialog() {
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.settings_find_sweeper_tip))
            .setPositiveButton(getString(R.string.ok)) {

            }.apply {
                show()
            }
    }

    /**
     * 创建地图提示
     * */
    private fun showCreateMapDialog() {
        // Reached only from toCreateMap after its checks pass: fewer than 5 maps, no 2112 or 2110
        // fault, and charge_state 1. OK runs rebuildMapAfterDelay inside mViewModel.launch with an
        // empty second lambda.
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.settings_create_map))
            .setMessage(getString(R.string.settings_create_map_tip_home))
            .setMessageGravityStart()
            .setPositiveButton(getString(R.string.ok)) {
                mViewModel.launch({
                    rebuildMapAfterDelay(this@SettingsMainActivity)
                }, {
                })
            }.setNegativeButton(getString(R.string.cancel), null)
            .apply {
                show()
            }
    }

    /**
     * 创建地图提示
     * */
    private fun showDeviceBuildMapTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_map_build_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "createMapRobotDialog")
    }

    /**
     * 重建地图
     * */
    private fun showResetMapDialog() {
        // Confirming here is the only path to mViewModel.resetMap. toResetMap opens this dialog
        // without any privacy or work-state check.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.settings_reset_map))
            .setContentGravityStart()
            .setContent(getString(R.string.settings_reset_map_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    //发送重置地图的指令
                    mViewModel.resetMap()
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "resetMapRobotDialog")
    }

    /**
     * 恢复出厂设置提示
     * */
    private fun showRestFactoryRobotDialog() {
        // Reached only by the robot's owner, through toDeleteRobot. OK calls resetFactory, whose
        // result comes back through resetFactoryJobLiveData and starts the delete or unbind chain.
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.settings_reset_factory_confirm))
            .setMessage(getString(R.string.settings_reset_factory_confirm_tip))
            .setMessageGravityStart()
            .setPositiveButton(getString(R.string.ok)) {
                mViewModel.resetFactory()
            }.setNegativeButton(getString(R.string.cancel), null)
            .apply {
                show()
            }

    }

    /**
     * 更新勿扰时间文本
     * */
    private fun updateQuietText() {
        // Quiet times are split into hours and minutes with /60 and %60, so 1350 gives 22:30 and
        // 480 gives 8:00.
        val begin_hour = IotBase.getCurrentDevProperties().quiet_begin_time / 60
        val begin_min = IotBase.getCurrentDevProperties().quiet_begin_time % 60
        val end_hour = IotBase.getCurrentDevProperties().quiet_end_time / 60
        val end_min = IotBase.getCurrentDevProperties().quiet_end_time % 60
        val noteText = if (IotBase.getCurrentDevProperties().quiet_is_open == 1) {
            // When the begin hour is larger than the end hour, the next-day label goes before the
            // end time, for example 22:30-next day 8:00. A quiet_is_open value other than 1
            // ignores the times and shows the closed text.
            if (begin_hour > end_hour) {
                //跨天则提示次日
                TimeUtils.getFormatTime(
                    this,
                    begin_hour,
                    begin_min
                ) + "-" + getString(R.string.settings_quiet_next_day) + TimeUtils.getFormatTime(
                    this,
                    end_hour,
                    end_min
                ) + " " + getString(R.string.settings_quiet)
            } else {
                TimeUtils.getFormatTime(
                    this,
                    begin_hour,
                    begin_min
                ) + "-" + TimeUtils.getFormatTime(
                    this,
                    end_hour,
                    end_min
                ) + " " + getString(R.string.settings_quiet)
            }
        } else {
            getString(R.string.settings_quiet_closed)
        }
        findViewById<TextView>(R.id.tv_setting_quiet_time).text = noteText
    }

    private fun showEdgeCleanStopCleanTipDialog() {

        // Used only when edge cleaning is switched on while work_mode is not 0. Cancel sends
        // nothing, so the switch stays checked until initDataView next sets it from sweep_type.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_mode_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    //模式停止任务
                    // Only turning edge on asks first; a property push may have redrawn the switch meanwhile.
                    mViewModel.setSweepType(2)
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "showEdgeCleanStopCleanTipDialog")
    }

    private fun showRepeatCleanStopCleanTipDialog() {

        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        controlClean(0)
                        mViewModel.setPropertyRepeat(if (findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
                    }, {
                    })
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "showEdgeCleanStopCleanTipDialog")
    }

    /**
     * The checks run in a fixed order, and the first one that fails stops the method. They are: no
     * map (current_map_id 0), then fault 2112 or 2110, then going home, then cleaning, which opens
     * the pause confirmation instead of a toast.
     */
    private fun setWallEdit() {
        //边沿编辑前提需要有地图
        if (IotBase.getCurrentDevProperties().current_map_id == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }
        //是否正在建图
        if (IotBase.getCurrentDevProperties().fault == 2112
            || IotBase.getCurrentDevProperties().fault == 2110
        ) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        //是否回充中
        if (IotBase.isGoHome()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
            return
        }

        //是否正在清扫中
        if (IotBase.isCleaning()) {
            //暂停任务，然后进行边沿编辑
            showWallEditStopCleanTipDialog()
            return
        }

        //直接进入边沿编辑
        ARouter.getInstance().build("/maps/wallSetting")
            .withBoolean("isPauseClean", false).navigation()
    }

    /**
     * 禁止区域编辑
     * */
    private fun setAreaEdit() {
        //区域编辑前提需要有地图
        if (IotBase.getCurrentDevProperties().current_map_id == 0) {
            // The checks follow the same order as in setWallEdit, except that the last one also
            // covers a paused task (isWorking or isPause). The editor then opens without the
            // isPauseClean extra.
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }
        //是否正在建图
        if (IotBase.getCurrentDevProperties().fault == 2112
            || IotBase.getCurrentDevProperties().fault == 2110
        ) {
            ToastUtils.show(getString(R.string.settings_map_build_ing))
            return
        }
        //是否回充中
        if (IotBase.isGoHome()) {
            ToastUtils.show(getString(R.string.settings_map_recharging_not_work))
            return
        }

        //是否正在清扫中 或者 暂停中
        if (IotBase.isWorking() || IotBase.isPause()) {
            //暂停任务，然后进行区域编辑
            showAreaEditStopCleanTipDialog()
            return
        }

        //直接进入区域编辑
        ARouter.getInstance().build("/maps/areaSetting").navigation()
    }

    /**
     * Reached from setWallEdit only while IotBase.isCleaning() is true.
     */
    private fun showWallEditStopCleanTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_walls_set_pause_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        // The pause request is sent before navigating, inside the ViewModel scope.
                        // The editor opens for result 1003 only if the call does not throw.
                        navigateToWallSetting(this@SettingsMainActivity)
                    }, {
                    })
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "showWallEditStopCleanTipDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. Any return for request 1003 whose data carries an isReStart
        // extra, whatever its value, restarts cleaning through controlClean(1) in the current
        // clean mode.
        if (requestCode == 1003) {
            if (data != null && data.hasExtra("isReStart")) {
                controlClean(1)
            }
        }
    }

    /**
     * Sends one control value to the ViewModel call that matches IotBase.getCleanMode(). Mode 1
     * goes to room cleaning with flag 1, 4 to point cleaning, 6 to zone cleaning, and any other
     * mode to setRoomClean with flag 0. Both room calls pass an empty list. Callers here pass 1
     * after the wall editor returns and 2 before area editing.
     */
    fun controlClean(cleanTarget: Int) {
        Timber.d("controlClean IotBase.getCleanMode()  $cleanTarget , ${IotBase.getCleanMode()}")
        when (IotBase.getCleanMode()) {
            1 -> {
                //分房清扫
                mViewModel.setRoomClean(1, cleanTarget, arrayListOf())
            }

            4 -> {
                //定点清扫
                mViewModel.setPointClean(cleanTarget)
            }

            6 -> {
                //区域
                mViewModel.setZoneClean(cleanTarget)
            }

            else -> {
                mViewModel.setRoomClean(0, cleanTarget, arrayListOf())
            }
        }


    }

    /**
     * Reached from setAreaEdit while a task is working or paused. OK calls controlClean(2) and
     * then opens the area editor in the same launch block.
     */
    private fun showAreaEditStopCleanTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.launch({
                        controlClean(2)
                        ARouter.getInstance().build("/maps/areaSetting").navigation()
                    }, {
                    })
                }

                override fun onCancel() {
                }
            }).show(supportFragmentManager, "showAreaEditStopCleanTipDialog")
    }

    /**
     * 打开地图提示去隐私设置打开开关
     */
    private fun showToPrivacySecurityToOpenMapDialog() {
        // What OK does is left to OpenMapPrivacyListener. The dialog is shown whenever a map-gated
        // row is tapped while map_uploads is 1.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContentGravityStart()
            .setContent(getString(R.string.settings_commons_upload_maps_to_open))
            .setOnClickListener(OpenMapPrivacyListener())
            .show(supportFragmentManager, "showToPrivacySecurityToOpenMapDialog")
    }

    /**
     * 清扫记录提示去隐私设置打开开关
     */
    private fun showToPrivacySecurityToOpenRecordDialog() {
        // Shown from toRecord while record_uploads is 1; OpenRecordPrivacyListener handles the
        // buttons.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContentGravityStart()
            .setContent(getString(R.string.settings_commons_upload_records_to_open))
            .setOnClickListener(OpenRecordPrivacyListener())
            .show(supportFragmentManager, "showToPrivacySecurityToOpenRecordDialog")
    }


    override fun onDestroy() {
        // The stored rename dialog is dismissed before super.onDestroy so that its window does not
        // outlive the activity. The field is cleared afterwards.
        if (modifyNameDialog != null) {
            modifyNameDialog?.dismiss()
            modifyNameDialog = null
        }
        super.onDestroy()
    }

    /**
     * Passed to the binding in initView. Its methods are the layout's click targets, and because
     * it is an inner class it can reach the activity's private dialogs and checks.
     */
    inner class ProxyClick {
        fun toBackSetting() {
            onBackPressed()
        }

        /**
         * 清扫记录
         * */
        fun toRecord() {
            if (IotBase.getCurrentDevProperties().privacy?.record_uploads == 1) {
                showToPrivacySecurityToOpenRecordDialog()
                return
            }
            ActivityMessenger.startActivity<CleanRecordActivity>(this@SettingsMainActivity)
        }

        /**
         * 地图列表
         * */
        fun toMaps() {
            // A map_uploads value of 1 blocks this row, as well as the wall, area and plan rows,
            // with the same privacy dialog before any other check runs.
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            ARouter.getInstance().build("/maps/mapList").navigation()
        }

        /**
         * 墙体编辑
         * */
        fun toWallSetting() {
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            setWallEdit()
        }

        /**
         * 禁区编辑
         * */
        fun toAreaEdit() {
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            setAreaEdit()
        }

        /**
         * 修改计划
         * */
        fun toPlans() {
            if (IotBase.getCurrentDevProperties().privacy?.map_uploads == 1) {
                showToPrivacySecurityToOpenMapDialog()
                return
            }
            ActivityMessenger.startActivity<PlansActivity>(this@SettingsMainActivity)
        }

        /**
         * 自动边刷
         * */
        fun toEdgeClean() {
            LogUtilsRobot.d("切换沿边" + findViewById<Switch>(R.id.edge_clean_switch).isChecked)

            // The switch has already toggled by the time the click arrives, so isChecked is the
            // requested state. Turning it on while work_mode is not 0 asks for confirmation first;
            // turning it off sends sweep type 0 at once.
            if (findViewById<Switch>(R.id.edge_clean_switch).isChecked) {
                if (IotBase.getCurrentDevProperties().work_mode != 0) {
                    showEdgeCleanStopCleanTipDialog()
                } else {
                    mViewModel.setSweepType(
                        if (findViewById<Switch>(R.id.edge_clean_switch).isChecked)
                            2 else 0
                    )
                }
            } else {
                mViewModel.setSweepType(0)
            }
        }

        /**
         * 重复清扫
         * */
        fun toRepeatClean() {
            // Sends 1 or 0 straight from the new switch state, with no confirmation and no stop
            // command.
            mViewModel.setPropertyRepeat(if (findViewById<Switch>(R.id.repeat_clean_switch).isChecked) 1 else 0)
        }

        /**
         * 勿扰时间
         * */
        fun toQuiet() {
            ActivityMessenger.startActivity<QuietSettingActivity>(this@SettingsMainActivity)
        }

        /**
         * 创建地图
         * */
        fun toCreateMap() {
            //创建地图前提条件!
            //1.设备无故障
            //2.地图数量小于5
            if (IotBase.getCurrentDevProperties().map_num >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
                return
            }
            // Fault 2112 or 2110 blocks map creation with the map-building toast, just as in the
            // edit checks.
            if (IotBase.getCurrentDevProperties().fault == 2112
                || IotBase.getCurrentDevProperties().fault == 2110
            ) {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return
            }
            //3.设备充电中并且没有故障时
            if (IotBase.getCurrentDevProperties().charge_state == 1) {
                // Only charge_state 1 opens the confirmation; any other state shows the build tip
                // instead.
                showCreateMapDialog()
            } else {
                ToastUtils.show(getString(R.string.settings_map_build_tip))
            }
        }

        /**
         * 重置地图
         * */
        fun toResetMap() {
            showResetMapDialog()
        }

        /**
         * 耗材
         * */
        fun toConsumables() {
            ActivityMessenger.startActivity<ConsumablesActivity>(this@SettingsMainActivity)
        }

        fun toFindRobot() {
            // No dialog is opened here; it appears only from the findDeviceLiveData observer.
            mViewModel.findDevice()
        }

        fun toRobotSetting() {
            ActivityMessenger.startActivity<RobotSettingActivity>(this@SettingsMainActivity)
        }

        fun toSetRobotName() {
            showSetRobotNameDialog()
        }

        fun toRobotUpgrade() {
            ActivityMessenger.startActivity<RobotUpgradeActivity>(this@SettingsMainActivity)
        }

        fun toHelp() {
            ActivityMessenger.startActivity<RobotHelpAndFeedBackActivity>(this@SettingsMainActivity)
        }

        fun toPrivacySecurity() {
            ActivityMessenger.startActivity<PrivacySecurityActivity>(this@SettingsMainActivity)
        }

        fun toMoreSetting() {
            ActivityMessenger.startActivity<MoreSettingActivity>(this@SettingsMainActivity)
        }

        fun toDeleteRobot() {
            // Only when the robot's owner matches the cached user id does the factory-reset
            // confirmation open. Every other user gets the no-permission toast.
            if (IotBase.getCurrentRobotInfo().owner == CacheUtil.getUser()?.userId) {
                showRestFactoryRobotDialog()
            } else {
                ToastUtils.show(getString(R.string.settings_reset_factory_no_permission))
            }
        }
    }

}
