/*
 * Edits or creates one scheduled cleaning order and sends it to the device through PlanVM.
 * initView takes an OrderData and edit flag from the intent, or builds a new order from the
 * current clock time. The screen then keeps the pending time in mCurrentHour/mCurrentMinute and
 * the repeat days as a weekday bitmask in mDay. These are copied into the order only when
 * toSavePlan runs. Device replies arrive as MQTT topics in createObserver, and a success code on
 * add or delete closes the screen.
 */
package com.quadanex.settings.ui.plan

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.PlanTimeInfo
import com.quadanex.settings.databinding.ActivityPlanAddBinding
import com.quadanex.settings.dialog.PlanSetDialog
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils
import com.quadanex.settings.vm.PlanVM

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_plan_add.*

import me.hgj.jetpackmvvm.ext.util.addZero
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment

import timber.log.Timber

class PlanAddActivity : BaseActivity<PlanVM, ActivityPlanAddBinding>() {

    /**
     * Pending hour and minute, shown in tv_plan_add_time; written into mOrderData only on save.
     */
    private var mCurrentHour = 0
    private var mCurrentMinute = 0
    /**
     * Weekday bitmask: bit 0 is Sunday through bit 6 Saturday, as read by getWeekString. 0 means
     * no repeat.
     */
    private var mDay = 0
    var mIsEdit: Boolean = false
    var mOrderData: OrderData? = null
    private var mPowerLv:Int=0
    private var mWaterLv:Int=0
    private var planSetDialog: PlanSetDialog? = null

    override fun layoutId(): Int {
        return R.layout.activity_plan_add
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        setStatusBarColor(this, R.color.color_theme)
        try {
            // A missing or wrongly typed extra is swallowed here, leaving mOrderData null so a new
            // order is built below.
            mOrderData = this.intent.getSerializableExtra("OrderData") as OrderData
            mIsEdit = intent.getBooleanExtra("isEdit", false)
        } catch (e: Exception) {
        }
        Timber.d("添加预约数据%s", mOrderData)
        //获取当前时间
        val millis: Long = System.currentTimeMillis()
        val second = millis / 1000
        // New orders have nothing to delete, so the delete row is hidden. The id is the epoch time
        // in seconds, truncated to Int.
        if (mOrderData == null) {
            ll_delete_plan.gone()
            val c = Calendar.getInstance()
            var hour = c.get(Calendar.HOUR_OF_DAY)
            var minute = c.get(Calendar.MINUTE)
            mOrderData = OrderData(
                id = second.toInt(), hour = hour, minute = minute
            )

        }
        mCurrentHour = mOrderData?.hour ?: 0
        mCurrentMinute = mOrderData?.minute ?: 0
        // A non-repeating order's stored day is a one-off day bit from getDay, not a repeat set,
        // so it is not loaded as the repeat selection.
        mDay = if (mOrderData?.repeat == 0) 0 else mOrderData?.day ?: 0
        tv_plan_add_time.text = TimeUtils.getFormatTime(this, mCurrentHour, mCurrentMinute)
        tv_plan_add_repeat.text = if (mOrderData?.repeat == 0) {
            getString(com.quadanex.settings.R.string.settings_plan_clean_not_repeat)
        } else when (mDay) {
            // 0b1111111 sets all seven bits (every day); 0b111110 sets bits 1 to 5, Monday to
            // Friday.
            0b1111111 -> getString(com.quadanex.settings.R.string.plan_daily)
            0b111110 -> getString(com.quadanex.settings.R.string.plan_work_daily)
            0 -> getString(com.quadanex.settings.R.string.settings_plan_clean_not_repeat)
            else -> WeekUtils.getWeekString(this, mDay)
        }
        setCleanConfigText(mPowerLv,mWaterLv)
        tv_clean_params.text = if (mOrderData?.preferType == 1) {
            getString(com.quadanex.settings.R.string.control_home_custom)
        } else {
            getString(com.quadanex.settings.R.string.control_home_common)
        }
        // When not editing, the clean-parameter label is overwritten with the not-set text,
        // whatever preferType held.
        if (!mIsEdit) {
            tv_clean_params.text =
                this.getString(com.quadanex.settings.R.string.settings_plan_no_setting)
        }
    }

    override fun createObserver() {
        super.createObserver()
        //监听底层对服务发送指令的回复信息
        eventViewModel.onTransmitMessageEvent.observe(this) {
            Timber.d("主界面收到回复 --->>> type   topic=" + it.topic)
            when (it.topic) {
                // Replies are matched by full reply topic. A non-zero code on add or delete does
                // nothing, so the screen stays open.
                MqttTopicUtil.instance?.getDevServiceReplyTopic("get_order") -> {

                }
                MqttTopicUtil.instance?.getDevServiceReplyTopic("add_order") -> {
                    if (it.code == 0) {
                        finish()
                    }
                }
                MqttTopicUtil.instance?.getDevServiceReplyTopic("del_order") -> {
                    if (it.code == 0) {
                        ToastUtils.show(this.getString(com.quadanex.settings.R.string.settings_plan_delete_success))
                        finish()
                    }
                }
            }
        }
    }

    inner class ProxyClick {
        fun toSetRepeat() {
            showPlanTimeSetDialog()
        }

        fun toSetTime() {
            showTimePicker()
        }

        fun toSetCleanParams() {
            // The launch goes ahead only when isDoubleClick returns true.
            if (CheckUtils.isDoubleClick()) {
                ActivityMessenger.startActivityForResult(
                    this@PlanAddActivity,
                    PlanAddCleanPlanActivity::class,
                    "isEdit" to mIsEdit, "OrderData" to mOrderData!!
                ) {
                    // The result is passed to SetCleanParamsResultCallback along with the
                    // GhostFragment that ActivityMessenger registered under its class name.
                    SetCleanParamsResultCallback(supportFragmentManager, supportFragmentManager.findFragmentByTag(GhostFragment::class.java.name) as GhostFragment, this@PlanAddActivity)(it)
                }
            }
        }

        fun toDeletePlan() {
            showDeletePlanTipDialog()
        }

        /**
         * 保存预约信息
         */
        fun toSavePlan() {
            // roomPreference must be set before saving; a toast is shown and nothing is sent
            // otherwise.
            if (null == mOrderData?.roomPreference) {
                ToastUtils.show(this@PlanAddActivity.getString(R.string.settings_plan_please_add))
                return
            }
            mOrderData?.enable = 1//1:启用,0:禁用
            mOrderData?.let {
                // getDay also sets repeat: 0 for a one-off order, 1 for a repeating one. It reads
                // mCurrentHour/mCurrentMinute directly, so its place before the hour and minute
                // lines is harmless.
                it.day = getDay(mDay)
            }
            mOrderData?.hour = mCurrentHour
            mOrderData?.minute = mCurrentMinute
            mOrderData?.mapId = IotBase.getCurrentDevProperties().current_map_id
            // Offset from UTC in seconds at the current instant, including daylight saving; UTC+8
            // gives 28800000 / 1000 = 28800.
            mOrderData?.timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000
            //添加预约数据
            mOrderData?.let { mViewModel.addPlan(it) }
        }

        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            // Goes through onBackPressed, so the exit confirmation still appears.
            this@PlanAddActivity.onBackPressed()
        }
    }

    /**
     * @desc 弹出时间选择器
     */
    private fun showTimePicker() {
        val timePickerBuilder =
            TimePickerBuilder(this) { date, v, _ ->
                val hour = date.hours.addZero()
                val minute = date.minutes.addZero()
                tv_plan_add_time.text = "$hour:$minute"
                mCurrentHour = date.hours
                mCurrentMinute = date.minutes
            }.setTextBold(false)
                .setTitleText(resources?.getString(com.quadanex.settings.R.string.settings_plan_clean_time))
                .setCancelText(resources?.getString(com.quadanex.settings.R.string.cancel))
                .setSubmitText(resources?.getString(com.quadanex.settings.R.string.ok))
                .setTypeface(Typeface.DEFAULT)
                .setContentTextSize(18f)
                .setTitleSize(18f)
                .setDividerColor(resources?.getColor(R.color.color_black)!!) //设置分割线的颜色
                .setSubmitColor(resources?.getColor(R.color.color_white)!!) //确定按钮文字颜色
                .setCancelColor(resources?.getColor(R.color.color_black)!!) //取消按钮文字颜色
                .setTitleColor(resources?.getColor(R.color.textColorPrimary)!!) //标题文字颜色
                .setTextColorCenter(resources?.getColor(R.color.colorAccent)!!) //设置选中项的颜色
                .setTitleBgColor(resources?.getColor(com.quadanex.settings.R.color.color_theme)!!) //标题背景颜色
                .setBgColor(resources?.getColor(com.quadanex.settings.R.color.color_theme)!!) //滚轮背景颜色
                .setOutSideColor(resources?.getColor(com.quadanex.settings.R.color.color_theme)!!)
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .isDialog(true)
                .setTextColorOut(resources?.getColor(R.color.textColorSecondary)!!)
                .addOnCancelClickListener {

                }
            .build()

        val mDialog: Dialog = timePickerBuilder.dialog
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )

        params.leftMargin = 0
        params.rightMargin = 0
        // Pins the picker content to the bottom at full width.
        timePickerBuilder.dialogContainerLayout.layoutParams = params

        var window = mDialog.window
        if (window != null) {
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim)//修改动画样式
            window.setGravity(Gravity.BOTTOM)//改成Bottom,底部显示
            window.setDimAmount(0.4f)
        }
        // Preselects the wheels with the time currently on screen, parsed as HH:mm.
        val calendar = getCalendar(tv_plan_add_time.text.toString())
        calendar?.let { timePickerBuilder.setDate(it) }

        if (!mDialog.isShowing) mDialog.show()

    }

    private fun getCalendar(str: String?): Calendar? {
        // Empty input returns null and the picker keeps its default date.
        return if (str.isNullOrEmpty()) null else {
            var date: Date? = null
            val df = SimpleDateFormat("HH:mm")
            try {
                date = df.parse(str)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            var calender = Calendar.getInstance()
            calender.time = date
            calender
        }
    }

    /**
     * @desc  设置计划
     */
    private fun showPlanTimeSetDialog() {
        // A new dialog is built on each open, seeded with the current mDay so earlier choices
        // appear checked.
        planSetDialog = PlanSetDialog(this, mDay)
        if (!planSetDialog!!.isShowing) planSetDialog!!.show()
        planSetDialog?.setOnNegativeListener {
            planSetDialog?.dismiss()
        }
        //设置重复日期
        planSetDialog?.setOnPositiveListener { newData ->
            mDay = getWeeks(newData)
            // getWeekString returns an empty string for 0, so clearing all days leaves the label
            // blank.
            tv_plan_add_repeat.text = getWeekString(mDay)
            planSetDialog?.dismiss()
        }
    }

    /**
     * Turns the dialog's checked list into the mDay bitmask. Position i sets bit i+1, except
     * position 6, which wraps to bit 0 (Sunday). Example: positions 0 and 6 checked give (1 shl 1)
     * or (1 shl 0) = 3.
     */
    private fun getWeeks(newData: MutableList<PlanTimeInfo>?): Int {
        var ret = 0
        if (newData == null) return ret
        val count = newData.size
        for (i in 0 until count) {
            if (newData[i].isChecked) {
                val index = if (i + 1 > 6) 0 else i + 1
                ret = ret or (1 shl index)
            }
        }
        Timber.d("getWeeks ${ret}    ")
        return ret
    }

    /**
     * Maps the power and water levels to their label strings.
     */
    private fun setCleanConfigText(powerLv: Int, waterLv: Int) {
        when (powerLv) {
            1 -> getString(com.quadanex.settings.R.string.control_home_power_stand)
            2 -> getString(com.quadanex.settings.R.string.control_home_power_mid)
            3 -> getString(com.quadanex.settings.R.string.control_home_power_strong)
            else -> getString(com.quadanex.settings.R.string.control_home_power_quiet)
        }
        when (waterLv) {
            1 -> getString(com.quadanex.settings.R.string.control_home_water_2)
            2 -> getString(com.quadanex.settings.R.string.control_home_water_3)
            else -> getString(com.quadanex.settings.R.string.control_home_water_1)
        }
    }

    private fun getWeekString(week: Int): String {
        val builder = StringBuilder()
        if (week == 0) return builder.toString()
        val rest = arrayOf(
            getString(com.quadanex.settings.R.string.plan_week_sun),
            getString(com.quadanex.settings.R.string.plan_week_mon),
            getString(com.quadanex.settings.R.string.plan_week_tue),
            getString(com.quadanex.settings.R.string.plan_week_wed),
            getString(com.quadanex.settings.R.string.plan_week_thu),
            getString(com.quadanex.settings.R.string.plan_week_fri),
            getString(com.quadanex.settings.R.string.plan_week_sat)
        )
        for (i in 0 until 7) {
            // Parsed as ((week shr i) and 1) == 1, testing bit i. Example: 34 = 0b100010 sets bits
            // 1 and 5 and yields the Monday and Friday labels, each followed by a space.
            if (1 == week shr i and 1) {
                builder.append(rest[i]).append(" ")
            }
        }
        return builder.toString()
    }

    /**
     * A non-zero mask is a repeat set and is returned as-is. For 0, it picks the single day the
     * one-off order should run and returns that day's bit.
     */
    private fun getDay(day: Int): Int {
        Timber.d("getDay $day")
        var temp = day
        if (temp == 0) {
            val c = Calendar.getInstance()
            val hour = c.get(Calendar.HOUR_OF_DAY)
            val minute = c.get(Calendar.MINUTE)
            // DAY_OF_WEEK runs 1 (Sunday) to 7, so week is 0 for Sunday to 6 for Saturday,
            // matching the bit layout.
            var week = c[Calendar.DAY_OF_WEEK] - 1
            val time1 = mCurrentHour * 60 + mCurrentMinute
            val time2 = hour * 60 + minute
            Timber.d("weekweek $week , $time1 , $time2")
            // If the chosen time is not later than now, the order moves to the next day. Example:
            // Saturday (week 6), chosen 08:00 = 480, now 09:30 = 570; 480 <= 570 gives week 7,
            // which maps to 1, the Sunday bit.
            if (mCurrentHour * 60 + mCurrentMinute <= hour * 60 + minute) {
                week = if (week == 7) 1 else week + 1
            }
            Timber.d("weekweek  after  $week")
            // Maps the day number to its single bit, 1 shl week, with 7 wrapping to Sunday's bit
            // 1.
            when (week) {
                0 -> temp = 1
                1 -> temp = 2
                2 -> temp = 4
                3 -> temp = 8
                4 -> temp = 16
                5 -> temp = 32
                6 -> temp = 64
                7 -> temp = 1
            }
            mOrderData?.repeat = 0
        } else {
            mOrderData?.repeat = 1
        }
        Timber.d("getDay temp $temp")
        return temp
    }

    /**
     * 弹出删除预约提示框
     */
    private fun showDeletePlanTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(com.quadanex.settings.R.string.note))
            .setContent(getString(com.quadanex.settings.R.string.settings_delete_appointment))

            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {

                    mOrderData?.let {
                        // Only the id is sent; the screen closes when the del_order reply arrives
                        // with code 0.
                        mViewModel.delPlan(it.id)
                    }
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showDeletePlanTipDialog")
    }

    override fun onBackPressed() {
        // Back never leaves directly; the activity finishes only when the user confirms in the
        // exit dialog.
        showExitPlanTipDialog()
    }

    /**
     * 弹出退出提示框
     */
    private fun showExitPlanTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(com.quadanex.settings.R.string.note))
            .setContentGravityStart()
            .setContent(getString(com.quadanex.settings.R.string.plan_exit_add_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    this@PlanAddActivity.finish()
                }

                override fun onCancel() {

                }
            })
            .show(supportFragmentManager, "showExitPlanTipDialog")
    }
}
