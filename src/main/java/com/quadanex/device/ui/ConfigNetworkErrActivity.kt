/*
 * Shows the setup-failed page. Both its back and retry actions reopen product selection and close
 * this page, so the user restarts the flow from choosing a device.
 */
package com.quadanex.device.ui

import android.os.Bundle
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.device.R
import com.quadanex.device.databinding.ActivityCofigNetworkErrorBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 配网失败页
 */
class ConfigNetworkErrActivity:BaseActivity<BaseViewModel, ActivityCofigNetworkErrorBinding>(){


    override fun layoutId() = R.layout.activity_cofig_network_error

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        initDataView()
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)

    }

    private fun initDataView() {

    }


    /**
     * 代理点击
     */
    inner class ProxyClick {
        /**
         * Back does not return to the previous screen; like tryAgain, it opens a fresh selection
         * page, and finish removes this page from the back stack.
         */
        fun toBack() {
            ActivityMessenger.startActivity<ConfigDeviceSelectActivity>(this@ConfigNetworkErrActivity)
            finish()
        }
        fun tryAgain(){
            ActivityMessenger.startActivity<ConfigDeviceSelectActivity>(this@ConfigNetworkErrActivity)
            finish()
        }

    }
}
