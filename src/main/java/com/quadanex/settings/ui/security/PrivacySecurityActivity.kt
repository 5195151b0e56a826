/*
 * Shows the robot's privacy screen. Two switches mirror the current device's map and record upload
 * properties, and a confirmation dialog turns each user toggle into a setPrivacyProperty call.
 * Agreement and policy links open through ARouter routes. Withdrawing authorization runs in
 * sequence: the owner confirms, resetFactory runs, a zero result leads to deleteDevice for the
 * owner or userShareUnbindDevice for others, and a successful deletion routes to the main screen.
 * Device property events re-read both switches from IotBase.
 */
package com.quadanex.settings.ui.security

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.widget.Switch
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityPrivacySecurityBinding
import com.quadanex.settings.ui.ai.AiRecognitionActivity
import com.quadanex.settings.vm.PrivacySecurityVM
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 隐私安全
 */
@Route(path = "/settings/privacySecurity")
class PrivacySecurityActivity : BaseActivity<PrivacySecurityVM, ActivityPrivacySecurityBinding>() {

    /**
     * Page addresses passed to the agreement and policy routes; initView assigns them only for one
     * project name, and other projects keep the initial value.
     */
    private var agreement = ""
    private var privacy = ""


    override fun layoutId(): Int {
        return R.layout.activity_privacy_security
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        initDataView()

        // isPressed filters out changes made when initDataView sets isChecked, so only a user's
        // tap opens a dialog; without it every property refresh would pop one up.
        findViewById<Switch>(R.id.upload_maps_switch).setOnCheckedChangeListener { button, check ->
            if (button.isPressed) {
                // check is the new state: turning on asks to open uploads (value 0) and turning
                // off asks to close them (value 1); true selects the map switch, false the records
                // switch.
                if (check) {
                    showUploadOpenDialog(true)

                } else {
                    showUploadCloseDialog(true)
                }
            }

        }

        findViewById<Switch>(R.id.upload_records_switch).setOnCheckedChangeListener { button, check ->
            if (button.isPressed) {
                if (check) {
                    showUploadOpenDialog(false)
                } else {
                    showUploadCloseDialog(false)
                }
            }
        }

        // Projects not matched here keep the initial link values.
        when (IotBase.getProjectName()) {
            "Kaercher.KaercherRCV5Es" -> {
                agreement = "https://privacy.vendor.example/RCV-home/CRT350_User_Agreement.html" //用户协议
                privacy = "https://privacy.vendor.example/RCV-home/CRT350privacy.html"
            }
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Each device property push re-reads both switches from IotBase through initDataView.
        eventViewModel.devPropertyEvent.observe(
            this,
            {
                LogUtilsRobot.d("隐私安全 设备属性-->>->    %s", it)
                initDataView()
            })
        //恢复出厂设置结果
        mViewModel.resetFactoryJobLiveData.observe(this, {
            // Only a result of 0 continues; null or any other code is ignored without a message.
            if (it != null && (it == 0/*0代表成功*/)) {
                LogUtilsRobot.d("恢复出厂设置  : $it")

                // Ownership decides the cleanup: the owner deletes the device, while a shared user
                // only unbinds their share. Both calls use the current robot's deviceId and
                // roomId.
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

                // The toast shows as soon as the reset succeeds, before the delete or unbind
                // result arrives.
                ToastUtils.show(getString(R.string.settings_reset_factory_success))
            }
        })


        //删除设备列表
        mViewModel.deleteDevLiveData.observe(this, {
            LogUtilsRobot.d("删除设备列表  : $it")
            // Only a true success navigates to the main screen; false or null stays here, and
            // errors are only logged.
            parseState(it, { isSuccess ->
                if (isSuccess == true) {
                    //跳转首页
                    ARouter.getInstance().build("/main/appMain").navigation()
                }
            }, {
                LogUtilsRobot.e("删除设备列表  : ${it.errCode} ${it.errorMsg} ${it.errorLog}")
            })
        })

    }


    private fun initDataView() {
        // Checked means the property equals 0, matching showUploadOpenDialog writing 0 and
        // showUploadCloseDialog writing 1; a null privacy block leaves both switches unchecked.
        findViewById<Switch>(R.id.upload_maps_switch).isChecked =
            IotBase.getCurrentDevProperties().privacy?.map_uploads == 0 //关闭上传地图
        findViewById<Switch>(R.id.upload_records_switch).isChecked =
            IotBase.getCurrentDevProperties().privacy?.record_uploads == 0 //关闭上传视频记录
    }


    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick {
        /** 返回  */
        fun toBackPrivacy() = onBackPressed()


        /** 用户协议  */
        fun toUserAgreement() {
            ARouter.getInstance().build("/login/userAgreement").withString("UserAgreement", agreement).navigation()
        }

        /** 隐私政策  */
        fun toPrivacyPolicy() {
            ARouter.getInstance().build("/login/privacyPolicy").withString("PrivacyUrl", privacy).navigation()
        }


        /** AI识别 */
        fun toPrivacyAiRecognition() =
            ActivityMessenger.startActivity<AiRecognitionActivity>(this@PrivacySecurityActivity)

        /** 撤回授权  */
        fun toWithdrawAuthorization() = showWithdrawAuthorizationDialog()
    }

    /** 撤回授权 */
    private fun showWithdrawAuthorizationDialog() {
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.settings_commons_withdraw_authorization_agree))
            .setMessageGravityStart()
            .setMessage(getString(R.string.settings_commons_withdraw_authorization_tip))
            .setPositiveButton(getString(R.string.ok)) {

                //判断是否为设备拥有者 是 执行取消授权 否 提示权限不允许
                if (IotBase.getCurrentRobotInfo().owner == CacheUtil.getUser()?.userId) {
                    // Starts the chain handled by resetFactoryJobLiveData in createObserver.
                    mViewModel.resetFactory()
                } else {
                    //提示没有权限
                    ToastUtils.show(getString(R.string.settings_reset_factory_no_permission))
                }
            }.setNegativeButton(getString(R.string.cancel)) {}.show()

    }

    /** 关闭上传数据  */
    private fun showUploadCloseDialog(isMap: Boolean) {
        // Confirming writes 1 for the chosen upload kind; cancel only dismisses the dialog and
        // sends nothing.
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessageGravityStart()
            .setMessage(
                when (isMap) {
                    true -> getString(R.string.settings_commons_upload_maps_close)
                    false -> getString(R.string.settings_commons_upload_records_close)
                }
            )
            .setPositiveButton(
                getString(R.string.settings_commons_close)
            ) {
                mViewModel.setPrivacyProperty(isMap, 1)
            }
            .setNegativeButton(getString(R.string.cancel)) {}.show()
    }

    /** 开启上传数据  */
    private fun showUploadOpenDialog(isMap: Boolean) {
        // Confirming writes 0; unlike the close dialog, this one has no cancel button.
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessageGravityStart()
            .setMessage(
                when (isMap) {
                    true -> getString(R.string.settings_commons_upload_maps_open)
                    false -> getString(R.string.settings_commons_upload_records_open)
                }
            )
            .setPositiveButton(getString(R.string.ok)) {
                mViewModel.setPrivacyProperty(isMap, 0)
            }
            .show()
    }
}
