/*
 * Screen with a back action and a shortcut to the system's app-details settings page for this app,
 * where its permissions are managed. Clicks arrive through ProxyClick, which initView binds to the
 * layout.
 */
package com.quadanex.mine.ui.security

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.mine.R
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPermissionsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppPrivacySecurityPermissionsActivity :
    BaseActivity<BaseViewModel, ActivityAppPrivacySecurityPermissionsBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_app_privacy_security_permissions
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
    }

    override fun createObserver() {
        super.createObserver()
    }

    inner class ProxyClick {
        fun toBackAppPrivacyPermissions() {
            this@AppPrivacySecurityPermissionsActivity.onBackPressed()
        }

        fun toSystemPermission() {
            // Any exception from building or launching the intent is caught and dropped, so the
            // tap then has no visible effect.
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI built from packageName tells the settings screen which app's
                // details to open.
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }
}
