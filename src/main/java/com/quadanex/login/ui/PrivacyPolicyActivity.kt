/*
 * Shows the privacy policy in a WebView and picks the page from the app's current language. Data
 * binding receives the activity as statusBar and a ProxyClick as click, and back clicks are logged
 * before onBackPressed runs.
 */
package com.quadanex.login.ui

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.login.R
import com.quadanex.login.databinding.ActivityPrivacyPolicyBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import timber.log.Timber

@Route(path = "/login/privacyPolicy")
class PrivacyPolicyActivity : BaseActivity<BaseViewModel, ActivityPrivacyPolicyBinding>() {
    override fun layoutId(): Int = R.layout.activity_privacy_policy

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()

        setStatusBarColor(this, R.color.color_theme)
        // Matches the language code exactly: zh gets a separate regional page, nine other codes
        // each get their own localized page, and any code not listed, such as ja, falls back to
        // the English page.
        val url = when (LanguageHelper.getLanguage()) {
            "zh" -> {
                "https://www.vendor-cn.example/cn/services/support/home-robot-privacy.html"
            }
            "cs" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-cz.html"
            }

            "de" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-de.html"
            }

            "es" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-es.html"
            }

            "fr" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-fr.html"
            }

            "it" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-it.html"
            }

            "nl" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-nl.html"
            }

            "pl" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-pl.html"
            }

            "sv" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-sv.html"
            }

            "tr" -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-tr.html"
            }

            else -> {
                "https://www.vendor.example/int/privacy-statement-home-robots-app-en.html"
            }
        }
        // Logs both the language and the chosen address, so a wrong page can be traced back to its
        // language code.
        Timber.d("地址 ${LanguageHelper.getLanguage()}  $url")
        findViewById<WebView>(R.id.wv_content).loadUrl(url)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Declared inner so it can call the activity's writeClickBtnLog and onBackPressed directly.
     */
    inner class ProxyClick {
        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }

}
