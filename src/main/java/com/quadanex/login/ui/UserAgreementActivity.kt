package com.quadanex.login.ui

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityUserAgreementBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 用户协议：显示调用方以 "UserAgreement" 传入的地址
 */
@Route(path = "/login/userAgreement")
class UserAgreementActivity : BaseActivity<BaseViewModel, ActivityUserAgreementBinding>() {
    override fun layoutId(): Int = R.layout.activity_user_agreement

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        intent.getStringExtra("UserAgreement")?.takeIf { it.isNotEmpty() }?.let {
            findViewById<WebView>(R.id.wv_agreement).loadUrl(it)
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    inner class ProxyClick {
        fun toBackPress() {
            onBackPressed()
        }
    }
}
