/*
 * Lets the user switch a device's quiet period on or off and choose its start and end times. Both
 * times are kept in IotBase.currentDevProperties as minutes since midnight, and updateQuietText
 * splits them into hours and minutes to fill the switch, the summary line and the two time labels.
 * The screen redraws on every devPropertyEvent. User changes go to the device through
 * SettingsVM.setQuietTime, which always receives the open flag and both bounds, with the bound
 * that is not being edited read unchanged from the current properties. Before the time picker
 * opens, the matching label text is parsed back into a Calendar so the picker starts at the time
 * shown.
 */
package com.quadanex.settings.ui.quiet

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.databinding.ActivityQuietSettingBinding
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.util.addZero
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registers the screen under this ARouter path so other modules can open it by path.
 */
@Route(path = "/settings/notDisturb")
class QuietSettingActivity : BaseActivity<SettingsVM, ActivityQuietSettingBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_quiet_setting
    }


    /**
     * updateQuietText runs before the switch listener is attached, so setting the initial checked
     * state here sends no command to the device.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        setStatusBarColor(this,R.color.color_theme)
        updateQuietText()
        // The isPressed check lets only a touch toggle send a command. updateQuietText also sets
        // isChecked from device data, and without this check every refresh would be sent back to
        // the device.
        findViewById<Switch>(R.id.quiet_item_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Only the open flag changes here, and both bounds are resent as they are.
                mViewModel.setQuietTime(if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0, IotBase.currentDevProperties.quiet_begin_time,IotBase.currentDevProperties.quiet_end_time)
                // While quiet mode is off, the time rows are disabled and faded to 0.35 alpha.
                // updateQuietText applies the same rule.
                findViewById<FrameLayout>(R.id.fl_start_time).isEnabled = findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<FrameLayout>(R.id.fl_end_time).isEnabled = findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<FrameLayout>(R.id.fl_start_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
                findViewById<FrameLayout>(R.id.fl_end_time).alpha = if (!findViewById<Switch>(R.id.quiet_item_switch).isChecked) 0.35f else 1.0f
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // After setQuietTime, the device's reported properties arrive through this event, so the
        // labels finally show what the device accepted.
        eventViewModel.devPropertyEvent.observe(this, Observer {
            updateQuietText()
        })
    }

    /**
     * Splits stored minutes into hour and minute, e.g. 1350 becomes 22:30 and 450 becomes 7:30.
     */
    private fun updateQuietText() {
        val beginTime = IotBase.currentDevProperties.quiet_begin_time
        val openHour = beginTime/60
        val openMin = beginTime%60
        val endTime = IotBase.currentDevProperties.quiet_end_time
        val closeHour = endTime/60
        val closeMin = endTime%60
        val bt = TimeUtils.getFormatTime(this,openHour,openMin)
        val et = TimeUtils.getFormatTime(this,closeHour,closeMin)
        findViewById<Switch>(R.id.quiet_item_switch).isChecked = (IotBase.currentDevProperties.quiet_is_open == 1)
        findViewById<TextView>(R.id.tv_quiet_setting_time).text = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) {
            // Only hours are compared. With 22:30 to 7:30, 22 > 7, so the next-day text is placed
            // before the end time. A range such as 10:50 to 10:10 has equal hours and gets no
            // next-day mark.
            if (openHour > closeHour) {
                bt + "-" + getString(R.string.settings_quiet_next_day) + et
            } else {
                "$bt-$et"
            }
        } else {
            getString(R.string.settings_quiet_closed)
        }
        findViewById<TextView>(R.id.tv_start_time).text = bt
        findViewById<TextView>(R.id.tv_end_time).text =
            if (openHour > closeHour) {
                getString(R.string.settings_quiet_next_day) + et
            } else {
                et
            }
        // The enabled state reads quiet_is_open directly, while alpha reads the switch. The switch
        // was just set from the same flag, so the two agree.
        findViewById<FrameLayout>(R.id.fl_start_time).isEnabled = IotBase.currentDevProperties.quiet_is_open == 1
        findViewById<FrameLayout>(R.id.fl_end_time).isEnabled = IotBase.currentDevProperties.quiet_is_open == 1
        findViewById<FrameLayout>(R.id.fl_start_time).alpha = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
        findViewById<FrameLayout>(R.id.fl_end_time).alpha = if (!findViewById<Switch>(R.id.quiet_item_switch).isChecked) 0.35f else 1.0f
    }

    private fun showTimePicker(isStart: Boolean) {
        // These start as the stored bound and are overwritten in the callback with the hour and
        // minute the user picked.
        var startHour = if (isStart) IotBase.currentDevProperties.quiet_begin_time / 60 else IotBase.currentDevProperties.quiet_end_time/60
        var startMin = if (isStart) IotBase.currentDevProperties.quiet_begin_time % 60 else IotBase.currentDevProperties.quiet_end_time%60
        val title: String? = if (isStart) {
            resources?.getString(R.string.settings_app_push_quiet_start_time)
        } else {
            resources?.getString(R.string.settings_app_push_quiet_end_time)
        }
        // The callback rejects a choice, with a toast, when it equals the other bound or gives a
        // period longer than 18 hours, and returns without sending anything.
        val pvTime = TimePickerBuilder(this) { date, v, _ ->//选中事件回调
            startHour = date.hours
            startMin = date.minutes
            val hours = addZero(date.hours)
            val mins = addZero(date.minutes)
            if (isStart) {//开始时间，判断与结束时间是否相同，
                if (IotBase.currentDevProperties.quiet_end_time == startHour * 60 + startMin) {
                    ToastUtils.show(getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    return@TimePickerBuilder
                }
                // This is the forward length from the new start to the end, wrapping past
                // midnight. Start 22:00 (1320) and end 7:00 (420) gives -900, then 1440 - 1320 +
                // 420 = 540 minutes (9 hours), which is accepted.
                var intervalDuration = (IotBase.currentDevProperties.quiet_end_time - (startHour * 60 + startMin))
                if (intervalDuration < 0) {
                    intervalDuration = 24 * 60 - (startHour * 60 + startMin) + IotBase.currentDevProperties.quiet_end_time
                }
                //限制开始时间和结束的时间间隔最多不能超过18小时
                if (intervalDuration > 60 * 18) {
                    ToastUtils.show(getString(R.string.start_end_time_18))
                    return@TimePickerBuilder
                } else {
                    // Sends the new start with the current end and switch state. The label shows
                    // the zero-padded choice at once, and a later devPropertyEvent replaces it
                    // with the formatted device value.
                    mViewModel.setQuietTime(if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0, startHour * 60 + startMin, IotBase.currentDevProperties.quiet_end_time)
                    findViewById<TextView>(R.id.tv_start_time).text = "$hours:$mins"
                }
            } else {//结束时间，判断与开始时间是否相同
                if (IotBase.currentDevProperties.quiet_begin_time == startHour * 60 + startMin) {
                    ToastUtils.show(getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    return@TimePickerBuilder
                }
                // This mirrors the start case, measured from the stored begin time. Begin 8:00
                // (480) and end 3:00 (180) gives -300, then 1440 - 480 + 180 = 1140 minutes, which
                // is over 1080 and rejected.
                var intervalDuration = ((startHour * 60 + startMin) - IotBase.currentDevProperties.quiet_begin_time)
                if (intervalDuration < 0) {
                    intervalDuration = 24 * 60 - IotBase.currentDevProperties.quiet_begin_time + (startHour * 60 + startMin)
                }
                //限制开始时间和结束的时间间隔最多不能超过18小时
                if (intervalDuration > 60 * 18) {
                    ToastUtils.show(getString(R.string.start_end_time_18))
                    return@TimePickerBuilder
                } else {
                    // Sends the current begin time and the new end, keeping the switch's open
                    // state.
                    mViewModel.setQuietTime(if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0, IotBase.currentDevProperties.quiet_begin_time,startHour * 60 + startMin)
                    findViewById<TextView>(R.id.tv_end_time).text = "$hours:$mins"
                }
            }
        }
                .setTextBold(false)//设置选项的粗体
                .setTitleText(title)
                .setTypeface(Typeface.DEFAULT)
                .setContentTextSize(18f)//滚轮文字大小
                .setTitleSize(18f)//标题文字大小
                .setCancelText(resources?.getString(R.string.cancel))//取消按钮文字
                .setSubmitText(resources?.getString(R.string.ok))//确认按钮文字
                .setDividerColor(resources.getColor(R.color.color_black))//设置分割线的颜色
                .setSubmitColor(resources.getColor(R.color.color_white))//确定按钮文字颜色
                .setCancelColor(resources.getColor(R.color.color_black))//取消按钮文字颜色
                .setTitleColor(resources.getColor(R.color.textColorPrimary))//标题文字颜色
                .setTextColorCenter(resources.getColor(R.color.colorAccent))//中间文字的颜色
                .setTitleBgColor(resources.getColor(R.color.color_theme))//标题栏背景色
                .setBgColor(resources.getColor(R.color.color_theme))
                .setOutSideColor(resources.getColor(R.color.color_theme))
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .isDialog(true)//是否显示为对话框样式
                .setTextColorOut(resources.getColor(R.color.textColorSecondary))//显示其它文字的颜色
                .addOnCancelClickListener {//dialog 取消
                    //取消事件回调
                    LogUtilsRobot.d("打印 勿扰  ")
                }
                .build()//创建TimePickerView
        // The picker is built in dialog mode. Its content is stretched to full width at the
        // bottom, and the window slides up from the bottom over a 0.4 dim.
        val dialog = pvTime.dialog
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)

        lp.leftMargin = 0
        lp.rightMargin = 0
        pvTime.dialogContainerLayout.layoutParams = lp
        dialog.window?.let {
            it.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)//修改动画样式
            it.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            it.setDimAmount(0.4f)
        }
        // The picker starts from the label currently shown for this bound, not from the stored
        // minutes, so the label text must stay parseable by getCalendar.
        val calendar =
                if (isStart) getCalendar(findViewById<TextView>(R.id.tv_start_time).text.toString())
                else getCalendar(findViewById<TextView>(R.id.tv_end_time).text.toString())
        // getCalendar returns null only for an empty label. In that case the picker keeps its own
        // default time.
        if (calendar !=null )
            pvTime.setDate(calendar)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Strips the next-day text, then parses the rest with an HH:mm pattern. Only the hour and
     * minute matter, since the picker shows just the hour and minute wheels.
     */
    private fun getCalendar(str: String): Calendar? {
        if (str.isEmpty()) {
            return null
        }
        var timeStr = str
        val quietNextDay = getString(R.string.settings_quiet_next_day)
        // The next-day text is placed before the end time when a range crosses midnight, and the
        // HH:mm pattern cannot parse it, so it is removed first.
        if (timeStr.contains(quietNextDay)) {
            timeStr = timeStr.replace(quietNextDay, "")
        }
        val dateFormat = SimpleDateFormat("HH:mm")
        var date: Date? = null
        try {
            date = dateFormat.parse(timeStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }


    /**
     * The layout's data binding calls these handlers through setClick. Each time row opens the
     * picker for its own bound.
     */
    inner class ProxyClick {
        fun toSetStartTime() {
            showTimePicker(true)
        }

        fun toSetEndTime() {
            showTimePicker(false)
        }

        /**
         * Records the back click in the click log before leaving the screen.
         */
        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }
}
