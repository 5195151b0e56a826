/*
 * Privacy and security settings screen that sends taps to sub-screens, to the agreement and policy
 * pages, and to a withdraw-authorization flow. The layout binds to ProxyClick, whose methods
 * either open another screen or show a confirmation dialog. Confirming the dialog calls the view
 * model's signOff. The result comes back through signOffLiveData, which createObserver watches. On
 * success the cached auth is cleared and the user is sent to the login route; on failure the error
 * is logged and shown as a toast. CacheUtil holds the user that both the dialog and the observer
 * read.
 */
package com.quadanex.mine.ui.security

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityBinding
import com.quadanex.mine.vm.AppPrivacySecurityVM
import com.quadanex.res.dialog.RobotDialogBottom
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.ActivityMessenger

class AppPrivacySecurityActivity : BaseActivity<AppPrivacySecurityVM, ActivityAppPrivacySecurityBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_app_privacy_security
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val personInfoLayout: LinearLayout = findViewById(R.id.ll_person_info_layout)
        // The personal-info row is shown only when CacheUtil.serverIndex is 0. For any other value
        // it is GONE and takes no space in the layout.
        val isDomestic = CacheUtil.serverIndex == 0
        personInfoLayout.visibility = if (isDomestic) View.VISIBLE else View.GONE
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.signOffLiveData.observe(this) {
            parseState(
                it,
                {
                    // Only auth is cleared, and the user is then written back to CacheUtil. If no
                    // user is cached, the ?. call skips the assignment and null is stored again.
                    val user = CacheUtil.user
                    user?.auth = null
                    CacheUtil.user = user
                    // Calling finish() after navigating removes this screen from the back stack,
                    // so leaving the login screen does not return here.
                    ARouter.getInstance().build("/login/loginMain").navigation()
                    finish()
                },
                { errorInfo ->
                    LogUtilsRobot.e("退出登录 ${errorInfo.errCode} ， ${errorInfo.errorMsg} ， ${errorInfo.errorLog}")
                    ToastUtils.show(errorInfo.errorMsg)
                })
        }
    }

    inner class ProxyClick {
        fun toBackAppPrivacy() {
            this@AppPrivacySecurityActivity.onBackPressed()
        }

        fun toAppSystemPermissionManage() {
            ActivityMessenger.startActivity<AppPrivacySecurityPermissionsActivity>(this@AppPrivacySecurityActivity)
        }

        fun toAppUserAgreement() {
            ARouter.getInstance().build("/login/userAgreement").withString("UserAgreement", "")
                .navigation()
        }

        fun toAppPrivacyPolicy() {
            ARouter.getInstance().build("/login/privacyPolicy").withString("PrivacyUrl", "")
                .navigation()
        }

        fun toAppWithdrawAuthorization() {
            showWithdrawAuthorizationDialog()
        }

        fun toAppPersonalInfo() {
            ActivityMessenger.startActivity<AppPrivacySecurityPersonInfoActivity>(this@AppPrivacySecurityActivity)
        }
    }

    private fun showWithdrawAuthorizationDialog() {
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.settings_commons_withdraw_authorization_agree))
            .setMessage(getString(R.string.mine_withdraw_authorization_tip))
            .setPositiveButton(getString(R.string.ok)) {
                // With no cached user, no request is sent, so signOffLiveData gets no result and
                // the screen stays as it is.
                val user = CacheUtil.user
                if (user != null) {
                    mViewModel.signOff(user.userId.toString())
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }
}
