/*
 * Shows a privacy permissions screen whose toolbar arrow closes it. Its single action sends the
 * user to the system app details page for this package, where the app's permissions can be
 * changed.
 */
package com.quadanex.settings.ui.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityPrivacySecurityPermissionsBinding
import com.quadanex.settings.vm.SettingsVM

/**
 * 隐私安全授权操作
 */
class PrivacySecurityPermissionsActivity : BaseActivity<SettingsVM, ActivityPrivacySecurityPermissionsBinding>() {
    override fun layoutId(): Int = R.layout.activity_privacy_security_permissions

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // The toolbar lookup is null-safe, so a layout without R.id.toolbar skips the title and
        // back setup.
        findViewById<Toolbar>(R.id.toolbar)?.initClose(this.title.toString(), R.mipmap.ic_arrow_left) { onBackPressed() }
    }

    override fun createObserver() {
        super.createObserver()
    }

    inner class ProxyClick {
        fun toSystemPermission() {
            try {
                val intent = Intent().apply {
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A package-scheme URI built from this app's packageName selects which app's
                    // details page opens; any failure to start it is caught and ignored.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            } catch (e: Exception) {
            }
        }

    }
}
