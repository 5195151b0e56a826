/*
 * Shows the robot's current firmware version, offers an available firmware update and tracks it
 * until it finishes. At start it uses a FirmwareOtaInfo passed in the intent, or asks UpgradeVM
 * for one, and dealViewState compares version codes to show either the "new version" panel or the
 * up-to-date layout. Progress messages from the event bus are parsed into OtaProgress and routed
 * through showUpgradeState, which rearranges the same shared set of views for each state string.
 * mIsUpdateFirmware is set while the device downloads or installs and blocks leaving the screen.
 * Device property pushes call showUpgradeSuccess, which clears it once the device's firmware_code
 * equals the target versionCode.
 */
package com.quadanex.settings.ui.upgrade

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.settings.R
import com.quadanex.settings.bean.OtaProgress
import com.quadanex.settings.databinding.ActivityRobotUpgradeBinding
import com.quadanex.settings.vm.UpgradeVM

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import timber.log.Timber

@Route(path = "/settings/upgrade")
class RobotUpgradeActivity : BaseActivity<UpgradeVM, ActivityRobotUpgradeBinding>() {

    /**
     * Click handlers bound to the layout through mDatabind.click in initView.
     */
    inner class ProxyClick {
        /**
         * Only opens a confirmation dialog; the update command is sent from that dialog's positive
         * button.
         */
        fun toStartUpgrade() {
            showUpgradeDeviceTipDialog()
        }

        /**
         * Goes through onBackPressed, so the on-screen back button obeys the same exit guard as
         * the system back key.
         */
        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }

    override fun layoutId(): Int = R.layout.activity_robot_upgrade

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // The switch mirrors the device's privacy.auto_upgrade flag, where 1 means on; any other
        // value, or missing properties, shows it off.
        findViewById<Switch>(R.id.auto_upgrade_switch).isChecked =
            IotBase.getCurrentDevProperties()?.privacy?.auto_upgrade == 1
        // The isPressed check limits setAutoUpgrade to real user taps. The isChecked assignment
        // above runs before the listener exists, and later programmatic changes leave isPressed
        // false.
        findViewById<Switch>(R.id.auto_upgrade_switch)
            .setOnCheckedChangeListener { buttonView, isCheck ->
                if (buttonView.isPressed) {
                    mViewModel.setAutoUpgrade(if (buttonView.isChecked) 1 else 0)
                }
            }

        // A missing or unreadable extra leaves mFirmwareOtaInfo null; the exception is swallowed
        // and the code below then requests the info instead.
        try {
            mFirmwareOtaInfo = intent.getParcelableExtra("FirmwareOtaInfo")
        } catch (e: Exception) {
        }
        // Prefers the live firmware property and falls back to the robot info's versionname.
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(
            R.string.settings_commons_device_upgrade_current, IotBase.getCurrentDevProperties()
                ?.firmware ?: IotBase.getCurrentRobotInfo()?.versionname!!
        )
        LogUtilsRobot.d("升级界面 初始化: $mFirmwareOtaInfo")
        // With no info passed in, the screen is filled later by the otaFirmwareInfoLiveData
        // observer once the request answers.
        if (mFirmwareOtaInfo == null) {
            requestUpgradeInfo()
        } else {
            dealViewState(mFirmwareOtaInfo)
        }
    }

    /**
     * Builds a FirmwareOtaReq for the "host_fw" package type from the device's firmware_code,
     * product, mode type and user phone. It returns without a request when firmware_code is null
     * or empty, so the screen keeps its initial layout.
     */
    private fun requestUpgradeInfo() {
        val firmwareCode = IotBase.getCurrentDevProperties()?.firmware_code ?: ""
        if (firmwareCode.isEmpty()) {
            return
        }
        // The stored username is AES-encrypted. For a value that passes isPhone and starts with
        // "86-", that prefix is removed before sending.
        var phone = AesUtil.decrypt(CacheUtil.getUser()?.username)
        if (phone.isPhone() && phone.startsWith("86-")) {
            phone = phone.replace("86-", "")
        }
        val firmwareOtaInfoReq = FirmwareOtaReq(
            firmwareCode,
            "host_fw",
            IotBase.getCurrentRobotInfo()?.productId,
            IotBase.getCurrentRobotInfo()!!.modeType,
            phone
        )
        mViewModel.getFirmwareOtaInfo(firmwareOtaInfoReq)
    }


    override fun createObserver() {
        super.createObserver()

        // parseState receives FirmwareInfoObserver(this) as its success handler. The lambda is its
        // error handler: it redraws from info already held, or falls back to the up-to-date
        // layout.
        mViewModel.otaFirmwareInfoLiveData.observe(this) { resultState ->
            LogUtilsRobot.d("有升级包 $resultState")
            parseState(resultState, FirmwareInfoObserver(this), {
                if (mFirmwareOtaInfo != null) {
                    dealViewState(mFirmwareOtaInfo)
                } else {
                    showVersionInfo()
                }
            })
        }
        // Each property push checks for a finished upgrade. Once the view model's getPropertyCount
        // reaches 50, waiting ends whatever the outcome: the in-progress flag is cleared and the
        // current version is shown.
        eventViewModel.devPropertyEvent.observe(this) {
            LogUtilsRobot.d("升级界面收到 设备属性-->>->    %s", it)
            showUpgradeSuccess()
            if (mViewModel.getPropertyCount >= 50) {
                mIsUpdateFirmware = false
                showVersionInfo()
            }
        }
        // Only the OTA "upgrade/post" topic is handled. Its params are turned back into JSON so
        // showUpgradeInfo can parse them as OtaProgress.
        eventViewModel.devStateEvent.observe(this) {
            Timber.d("升级界面收到 devStateEvent 推送  $it")
            if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/post")) {
                dismissLoading()
                LogUtilsRobot.d("收到推送  $it")
                showUpgradeInfo(it.params.toJson())
            }
        }
        // "upgrade/get_reply" carries the same progress payload in data. "version/post" is matched
        // but does nothing, and every other topic returns early.
        eventViewModel.onTransmitMessageEvent.observe(this) {
            when (it.topic) {
                MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get_reply") -> {
                    dismissLoading()
                    showUpgradeInfo(it.data.toJson())
                }
                MqttTopicUtil.getInstance()?.getDevOtaInfo("version/post") -> {
                }
                else -> return@observe
            }

        }
    }


    /**
     * True while the device is downloading, waiting to install or installing. It blocks back
     * navigation and lets showUpgradeSuccess run only once per upgrade.
     */
    private var mIsUpdateFirmware: Boolean = false
    /**
     * Target firmware for this screen. showUpgradeSuccess sets it to null after a successful
     * upgrade, so later pushes skip the success check and a required update no longer blocks exit.
     */
    var mFirmwareOtaInfo: FirmwareOtaInfo? = null
    /**
     * Last parsed progress payload; its progress string feeds the downloading and wait_install
     * branches.
     */
    var mOtaData: OtaProgress? = null
    /**
     * Parses a progress JSON string and dispatches on its state field.
     */
    private fun showUpgradeInfo(it: String, type: Int = 0) {
        mOtaData = Gson().fromJson(it, OtaProgress::class.java)

        showUpgradeState(mOtaData?.state)
    }

    /**
     * Each branch sets the visibility of every view it relies on, because states may arrive in any
     * order. A null or unknown state leaves the screen unchanged.
     */
    fun showUpgradeState(state: String?) {
        when (state) {
            "installing" -> {
                findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                // Uses the result label's text to detect the first installing message. Without
                // this check, repeated installing pushes would restart property polling and the
                // animation each time.
                if (!TextUtils.equals(
                        findViewById<TextView>(R.id.tv_upgrade_result).text,
                        getString(R.string.settings_more_firmware_installing)
                    )
                ) {
                    // Starts property polling; the replies arrive as devPropertyEvent, where
                    // showUpgradeSuccess and the 50-count limit end the wait.
                    mViewModel.loopGetProperty()
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.drawable.anim_loading)
                    (findViewById<ImageView>(R.id.iv_upgrade_state)?.drawable as AnimationDrawable?)?.start()
                }
                findViewById<TextView>(R.id.tv_upgrade_result).visible()
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.settings_more_firmware_installing)
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                mIsUpdateFirmware = true
            }
            "installed" -> {
                findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrade_now)
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                findViewById<ImageView>(R.id.iv_upgrade_state)
                    .setImageResource(R.mipmap.ic_upgrade_success)

                findViewById<TextView>(R.id.tv_upgrade_result).visible()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.settings_commons_device_upgrade_success)
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                findViewById<TextView>(R.id.tv_new_version).text =
                    getString(R.string.settings_more_firmware_already_new_version)
                findViewById<TextView>(R.id.tv_firmware_version).text =
                    getString(
                        R.string.settings_commons_device_upgrade_current,
                        " " + IotBase.getCurrentDevProperties()
                            ?.firmware
                    )

            }
            "failed" -> {
                // A failure re-shows the start panel with the button enabled so the user can
                // retry, and clears the flag so the screen can be left.
                findViewById<FrameLayout>(R.id.fl_has_new_version).visible()
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrade_now)
                findViewById<Button>(R.id.btn_start_upgrade).isEnabled =true
                findViewById<Button>(R.id.btn_start_upgrade).visible()
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                findViewById<ImageView>(R.id.iv_upgrade_state)
                    .setImageResource(R.mipmap.ic_upgrade_failed)
                findViewById<TextView>(R.id.tv_upgrade_result).visible()
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.setting_upgrade_failed)
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.color_F2A918) ?: 0)
                mIsUpdateFirmware = false
            }
            "downloading" -> {
                findViewById<ImageView>(R.id.iv_upgrade_state).gone()
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).visible()
                // progress arrives as a decimal string and is truncated through Double, e.g.
                // "42.7" shows 42; a null or empty value shows 0.
                val progress = if (mOtaData?.progress.isNullOrEmpty()) {
                    0
                } else {
                    mOtaData?.progress?.toDouble()?.toInt()!!
                }
                mIsUpdateFirmware = true
                findViewById<TextView>(R.id.tv_upgrade_progress).text = progress.toString()
                if (mFirmwareOtaInfo != null) {
                    val versionName = mFirmwareOtaInfo?.versionName
                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_commons_device_upgrading, " $versionName")
                }
                // The button is disabled and relabeled while downloading, so a second OTA command
                // cannot be sent.
                findViewById<Button>(R.id.btn_start_upgrade).isEnabled = false
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrading_not_exit)
            }
            "idle" -> {
                // An idle device means no upgrade is running, so the held info is redrawn and the
                // offer shows again. Nothing happens when no info is held.
                mFirmwareOtaInfo?.apply {
                    dealViewState(this)
                }
            }
            "wait_install" -> {
                // The flag stays set while waiting to install, so back stays blocked even though
                // no progress bar is visible.
                findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrade_now)
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                val progress = if (mOtaData?.progress.isNullOrEmpty()) {
                    0
                } else {
                    mOtaData?.progress?.toDouble()?.toInt()!!
                }
                findViewById<TextView>(R.id.tv_upgrade_progress).text = progress.toString()
                findViewById<TextView>(R.id.tv_upgrade_progress).gone()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                findViewById<TextView>(R.id.tv_upgrade_result).visible()
                findViewById<TextView>(R.id.tv_upgrade_result)
                    .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                findViewById<TextView>(R.id.tv_upgrade_result).text =
                    getString(R.string.settings_more_firmware_wait_install)
                mIsUpdateFirmware = true
            }

            "downloaded" -> {
                findViewById<ImageView>(R.id.iv_upgrade_state).gone()
                findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                findViewById<LinearLayout>(R.id.ll_upgrade_progress).visible()
                // A finished download always shows 100 without reading the payload's progress.
                findViewById<TextView>(R.id.tv_upgrade_progress).text = "100"
                if (mFirmwareOtaInfo != null) {
                    val versionName = mFirmwareOtaInfo?.versionName
                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_commons_device_upgrading, " $versionName")
                }
                findViewById<Button>(R.id.btn_start_upgrade).isEnabled = false
                findViewById<Button>(R.id.btn_start_upgrade).text =
                    getString(R.string.settings_commons_device_upgrading_not_exit)
                mIsUpdateFirmware = true
            }
            else -> return
        }


    }

    /**
     * Decides between the update offer and the up-to-date layout by comparing numbers, with null
     * values taken as 0. E.g. versionCode 105 against firmware_code "104" shows the new-version
     * panel; 105 against "105" goes to showVersionInfo.
     */
    private fun dealViewState(firmwareOtaInfo: FirmwareOtaInfo?) {
        val versionCode = firmwareOtaInfo?.versionCode ?: 0
        val firmwareCode = IotBase.getCurrentDevProperties()?.firmware_code ?: "0"
        val newVersion = versionCode > firmwareCode.toInt()
        findViewById<TextView>(R.id.tv_firmware_version).text =
            getString(R.string.settings_commons_device_upgrade_current, " " + IotBase.getCurrentDevProperties()?.firmware)

        if (newVersion) {
            findViewById<TextView>(R.id.tv_new_version).text =
                getString(R.string.settings_commons_device_upgrade_new, firmwareOtaInfo?.versionName)
            val desc = firmwareOtaInfo?.publishDesc
            findViewById<FrameLayout>(R.id.fl_has_new_version).visible()
            findViewById<ImageView>(R.id.iv_upgrade_current).gone()
            findViewById<ImageView>(R.id.iv_upgrade_state).visible()
            findViewById<TextView>(R.id.tv_upgrade_result).gone()
            findViewById<ImageView>(R.id.iv_upgrade_state)
                .setImageResource(R.mipmap.ic_upgrade_new)
        } else {
            showVersionInfo()
        }

    }

    /**
     * Runs on every property push. It acts only when target info is held, the device's
     * firmware_code equals its versionCode and an upgrade was flagged in progress. It then shows
     * the success layout and clears state so it acts only once.
     */
    private fun showUpgradeSuccess() {
        LogUtilsRobot.i("查询固件信息 versionCode： ${mFirmwareOtaInfo?.versionCode}" + " ,firmware_code: ${IotBase.getCurrentDevProperties()?.firmware_code}")
        if (mFirmwareOtaInfo != null) {
            val versionCode = mFirmwareOtaInfo?.versionCode ?: 0
            val firmwareCode = IotBase.getCurrentDevProperties()?.firmware_code ?: "0"
            if (versionCode == firmwareCode.toInt()) {
                if (mIsUpdateFirmware) {
                    // Clearing the flag first lets the screen be left and keeps later pushes out
                    // of this block.
                    mIsUpdateFirmware = false
                    // Sends a fresh request; its answer comes back through the
                    // otaFirmwareInfoLiveData observer in createObserver.
                    requestUpgradeInfo()
                    findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrade_now)
                    findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                    findViewById<ImageView>(R.id.iv_upgrade_state)
                        .setImageResource(R.mipmap.ic_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result).visible()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.settings_commons_device_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_more_firmware_already_new_version)
                    findViewById<TextView>(R.id.tv_firmware_version).text =
                        getString(
                            R.string.settings_commons_device_upgrade_current,
                            " " + IotBase.getCurrentDevProperties()
                                ?.firmware
                        )
                    // With no info held, the feature check in onBackPressed no longer blocks exit
                    // and idle messages no longer re-offer the update.
                    mFirmwareOtaInfo = null
                }
            }
        }
    }

    /**
     * Up-to-date layout: shows the current firmware and hides the progress, result, state icon,
     * update panel and start button. The button is re-enabled and relabeled, so it is ready when
     * another branch shows it again.
     */
    fun showVersionInfo() {
        LogUtilsRobot.d("showVersionInfo ..... ")
        findViewById<TextView>(R.id.tv_new_version).text =
            getString(R.string.settings_more_firmware_already_new_version)
        findViewById<TextView>(R.id.tv_firmware_version).text = getString(
            R.string.settings_commons_device_upgrade_current,
            " " + IotBase.getCurrentDevProperties().firmware
        )
        findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
        findViewById<TextView>(R.id.tv_upgrade_result).gone()
        findViewById<ImageView>(R.id.iv_upgrade_state).gone()
        findViewById<FrameLayout>(R.id.fl_has_new_version).gone()
        findViewById<ImageView>(R.id.iv_upgrade_current).visible()
        findViewById<Button>(R.id.btn_start_upgrade).gone()
        findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
        findViewById<Button>(R.id.btn_start_upgrade).text =
            getString(R.string.settings_commons_device_upgrade_now)
        findViewById<ImageView>(R.id.iv_upgrade_state).gone()
    }

    /**
     * Confirmation before starting the update. When the held info's feature is 1 there is no
     * cancel button and the dialog is not cancelable, so the user can only confirm. Confirming
     * sends notifyDevOTA with the held info, which is asserted non-null.
     */
    private fun showUpgradeDeviceTipDialog() {
        val roomDialogBottom = RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.setting_upgrade_tip))
            .setMessageGravityStart()
            .setPositiveButton(
                getString(R.string.ok)

            ) {
                IotBase.getCurrentDevProperties().quantity
                mViewModel.notifyDevOTA(mFirmwareOtaInfo!!)
            }
        if (mFirmwareOtaInfo?.feature == 1) {
            roomDialogBottom.setCancelable(false)
        } else {
            roomDialogBottom.setNegativeButton(getString(R.string.cancel), null)
        }

        roomDialogBottom.show()
    }

    /**
     * Leaving is blocked while an update runs, and also while the held info has feature 1. After a
     * successful upgrade that info is null, so the normal back handling runs.
     */
    override fun onBackPressed() {
        if (mIsUpdateFirmware) {
            ToastUtils.show(getString(R.string.settings_commons_device_upgrading_not_exit))
        } else {
            Timber.d("mFirmwareOtaInfo $mFirmwareOtaInfo")
            if (mFirmwareOtaInfo?.feature == 1) {
                ToastUtils.show(getString(R.string.require_firmware_version))
            } else {
                super.onBackPressed()
            }

        }
    }
}
