/*
 * Screen that shows an agreement page in a web view. initView hands the activity and a ProxyClick
 * to the binding, tints the status bar and then loads the chosen address; the binding wires the
 * back view to ProxyClick.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityUserAgreementBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 用户协议：显示调用方以 "UserAgreement" 传入的地址；调用方未传时显示应用的用户协议
 */
@Route(path = "/login/userAgreement")
class UserAgreementActivity : BaseActivity<BaseViewModel, ActivityUserAgreementBinding>() {
    override fun layoutId(): Int = R.layout.activity_user_agreement

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        // The binding's executeBindings reads only click, hooking the back view to toBackPress.
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        // A missing extra and an empty one both fall back to AGREEMENT_URL.
        val url = intent.getStringExtra("UserAgreement")?.takeIf { it.isNotEmpty() } ?: AGREEMENT_URL
        // Same view as mDatabind.wvAgreement.
        findViewById<WebView>(R.id.wv_agreement).loadUrl(url)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    companion object {
        /** The user agreement, at the address the robot's privacy screen gives. */
        const val AGREEMENT_URL = "https://privacy.vendor.example/RCV-home/CRT350_User_Agreement.html"
    }

    /**
     * inner so toBackPress can call the activity's onBackPressed.
     */
    inner class ProxyClick {
        fun toBackPress() {
            onBackPressed()
        }
    }
}
