/*
 * Shows the current robot's serial number, MAC address and time zone, and lets the user push the
 * phone's current UTC offset to the device. The layout calls ProxyClick. toSetTimeZone opens a
 * confirmation dialog, and on OK the view model sends the offset. When a reply arrives on the
 * set-property reply topic, the screen shows a toast and asks for the properties again. The later
 * devPropertyEvent then refreshes the labels through initDataView. Offsets are handled as seconds
 * and shown as GMT±HH:MM.
 */
package com.quadanex.settings.ui.more

import android.os.Bundle
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityMoreSettingBinding
import com.quadanex.settings.vm.SettingsVM

import java.util.TimeZone

import kotlin.math.abs

import timber.log.Timber

/**
 * 更多设置页面(设备信息 时区 隐私政策)
 */
class MoreSettingActivity : BaseActivity<SettingsVM, ActivityMoreSettingBinding>() {
    override fun layoutId(): Int = R.layout.activity_more_setting

    inner class ProxyClick {
        /**隐私政策*/
        fun toPrivacy() {
            ARouter.getInstance().build("/login/privacyPolicy").navigation()
        }
        /**时区*/
        fun toSetTimeZone() {
            setTimeZoneDialog()
        }
        /**点击退出*/
        fun toBackPress(){
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        mDatabind.statusBar = this

        //  初始化点击
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        initDataView()
    }

    override fun createObserver() {
        super.createObserver()
        // Redraws the labels on every property update, including the one that follows a successful
        // time zone change below.
        eventViewModel.devPropertyEvent.observe(this) {
            initDataView()
        }

        eventViewModel.onTransmitMessageEvent.observe(this) {
            val topic = it.topic
            // Only the reply to a set-property request counts as success, and it is followed by a
            // fresh property read so the label shows the value the device now holds.
            if (topic == MqttTopicUtil.instance?.setDevPropertyReplyTopic()) {
                val success = getString(R.string.set_success)
                ToastUtils.show(success)
                //获取参数
                mViewModel.getProperty()
            }
        }
    }

    private fun initDataView() {
        // Reads from the shared IotBase singleton, not from the view model, so the labels show
        // whatever that object holds when this runs.
        findViewById<TextView>(R.id.tv_robot_id).text = IotBase.currentRobotInfo.deviceSn
        findViewById<TextView>(R.id.tv_robot_mac).text = IotBase.currentRobotInfo.deviceMac
        findViewById<TextView>(R.id.tv_time_zone).text = getTimeZone(IotBase.currentDevProperties.time_zone)
    }

    /**
     * 设置时区
     */
    private fun setTimeZoneDialog() {
        // Offset in seconds at the current instant, so daylight saving time is included; for
        // example UTC+5:30 gives 19800000 ms, which becomes 19800.
        val timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

        getTimeZone(timeZone)
        val systemDialog = WarningTipDialog.newInstance()
        val title = getString(R.string.settings_commons_more_set_time_zone_tip)
        systemDialog.setContent(title).setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
            override fun onOK() {
                // Sends the offset captured when the dialog opened, not one read again at the
                // moment OK is pressed.
                mViewModel.setPropertyTimeZone(timeZone)
            }

            override fun onCancel() {
            }
        }).show(supportFragmentManager, "setTimeZoneTipDialog")
    }

    /**
     * timeZone is in seconds. A positive value is east of GMT, a negative one is west, and zero
     * returns plain "GMT".
     */
    private fun getTimeZone(timeZone:Int): String {
        Timber.d("getTimeZone  ${timeZone} ,${IotBase.currentDevProperties.time_zone}")
        // Dividing by 60 truncates toward zero before abs, so leftover seconds are dropped. For
        // example 19800 gives 330 minutes, which is 5 hours 30 minutes, or "GMT+05:30". Likewise
        // -12600 gives "GMT-03:30".
        val hours = (abs(timeZone / 60) / 60)
        val minute = (abs(timeZone / 60) % 60)
        val strHours = String.format("%02d", hours.toInt())
        val strMinute = String.format("%02d", minute)
        var strTimeZone = "GMT"
        if (timeZone > 0) {
            strTimeZone = "GMT+$strHours:$strMinute"
        } else if (timeZone < 0) {
            strTimeZone = "GMT-$strHours:$strMinute"
        }
        return strTimeZone
    }
}
