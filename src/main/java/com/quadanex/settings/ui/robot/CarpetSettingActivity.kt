/*
 * Shows three carpet switches (turbo, avoid, display) and keeps them in step with the current
 * device's privacy properties. Each user tap sends the switch's new state to CarpetSettingVM as 1
 * for on or 0 for off. The switches are filled from IotBase.currentDevProperties when the view is
 * built. They are filled again on each device property event, but only while the view model's
 * getDevPropertyJob is non-null.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import android.view.View

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityRobotSettingCarpetBinding
import com.quadanex.settings.vm.CarpetSettingVM

import kotlinx.android.synthetic.main.activity_robot_setting_carpet.*

class CarpetSettingActivity : BaseActivity<CarpetSettingVM, ActivityRobotSettingCarpetBinding>() {

    override fun layoutId() = R.layout.activity_robot_setting_carpet

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // Click listeners fire only on user taps, so the programmatic isChecked assignments below
        // and in createObserver never send a command back to the device.
        sw_turbo_carpet_setting.setOnClickListener {
            mViewModel.setCarpetTurbo(if (sw_turbo_carpet_setting.isChecked) 1 else 0)
        }
        sw_avoid_carpet_setting.setOnClickListener {
            mViewModel.setCarpetAvoid(if (sw_avoid_carpet_setting.isChecked) 1 else 0)
        }
        sw_display_carpet_setting.setOnClickListener {
            mViewModel.setCarpetShow(if (sw_display_carpet_setting.isChecked) 1 else 0)
        }

        // A null privacy block makes each comparison false, which leaves the switch off.
        sw_turbo_carpet_setting.isChecked =
            IotBase.currentDevProperties.privacy?.carpet_turbo == 1
        sw_avoid_carpet_setting.isChecked =
            IotBase.currentDevProperties.privacy?.carpet_avoid == 1
        sw_display_carpet_setting.isChecked =
            IotBase.currentDevProperties.privacy?.carpet_show == 1

        // The avoid and display rows are forced visible only for this project name; for any other
        // project they keep the visibility set in the layout.
        if (IotBase.getProjectName() == "Kaercher.KaercherRCV5Es") {
            cl_avoid_carpet.visibility = View.VISIBLE
            cl_display_carpet.visibility = View.VISIBLE
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devPropertyEvent.observe(this) {
            // Events that arrive while getDevPropertyJob is null do not change the switches.
            if (mViewModel.getDevPropertyJob != null) {
                sw_turbo_carpet_setting.isChecked =
                    IotBase.currentDevProperties.privacy?.carpet_turbo == 1
                sw_avoid_carpet_setting.isChecked =
                    IotBase.currentDevProperties.privacy?.carpet_avoid == 1
                sw_display_carpet_setting.isChecked =
                    IotBase.currentDevProperties.privacy?.carpet_show == 1
            }
        }
    }

    inner class ProxyClick {
        fun toBackCarpet() {
            onBackPressed()
        }
    }

}
