/*
 * A weekday picker for a plan's repeat setting. The caller passes a bitmask in the "weekDays"
 * extra, where bit i stands for weekList[i] and Sunday is bit 0. The screen builds seven checkable
 * rows, checking each one whose bit is set. Tapping a row flips its checked state. Closing the
 * toolbar packs the checked rows back into a bitmask and returns it under "day" with RESULT_OK.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quadanex.common.app.base.BaseActivity
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanRepeatListAdapter
import com.quadanex.settings.bean.PlanTimeInfo
import com.quadanex.settings.databinding.ActivityPlanAddRepeatBinding
import com.quadanex.settings.vm.SettingsVM

/**
 * 计划 重复日期选择
 */
class PlanAddRepeatActivity : BaseActivity<SettingsVM, ActivityPlanAddRepeatBinding>() {

    inner class ProxyClick {

    }

    override fun layoutId(): Int = R.layout.activity_plan_add_repeat

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        mDatabind.statusBar = this
        //  初始化点击
        mDatabind.click = ProxyClick()


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Runs when the toolbar close icon is tapped. For example, with Sunday and Wednesday
        // checked, bits 0 and 3 are set, so 1 + 8 = 9 is returned.
        toolbar?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            // 选中的日期按位组合，第 i 位对应 weekList[i]
            var repeatValue = 0
            // With no rows the mask stays 0, meaning no day is selected.
            if (planRepeatListAdapter.data.size > 0) {

                for (i in planRepeatListAdapter.data.indices) {
                    if (planRepeatListAdapter.data[i].isChecked) {
                        repeatValue = repeatValue or (1 shl i)
                    }
                }
            }

            setResult(RESULT_OK, Intent().putExtra("day", repeatValue))
            onBackPressed()
        }


        // A missing extra defaults to 0, so every day starts unchecked.
        val repeatValue = intent.getIntExtra("weekDays", 0)

        val weekList =
            arrayOf(
                getString(R.string.plan_week_sun),
                getString(R.string.plan_week_mon),
                getString(R.string.plan_week_tue),
                getString(R.string.plan_week_wed),
                getString(R.string.plan_week_thu),
                getString(R.string.plan_week_fri),
                getString(R.string.plan_week_sat),
            )

        for (i in weekList.indices) {
            val timeInfo = PlanTimeInfo()
            // The label is the plan_day string followed by the weekday name.
            timeInfo.time = getString(R.string.plan_day) + weekList[i]
            // The infix and binds tighter than >, so this masks first and then compares. For
            // example 9 and 8 gives 8, so Wednesday is checked. Bits above 6 have no row and are
            // ignored.
            timeInfo.isChecked = repeatValue and (1 shl i) > 0
            timePlanList.add(timeInfo)
        }

        planRepeatListAdapter.setList(timePlanList)
        val rvPlanStartTimeListView: RecyclerView =
            findViewById(R.id.rv_plan_repeat_list_view)
        rvPlanStartTimeListView.init(
            LinearLayoutManager(this),
            planRepeatListAdapter
        )
        // position matches the timePlanList index because rows are added in weekList order. Only
        // the tapped row flips.
        planRepeatListAdapter.setOnItemClickListener { adapter, _, position ->
            //先设置状态，再通知数据更新
            for (j in timePlanList.indices) {
                val timeInfo = timePlanList[j]
                if (position == j) {
                    timeInfo.isChecked = !timeInfo.isChecked
                    adapter.notifyDataSetChanged()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    /**
     * Created when the activity is constructed, so it already exists when initView runs.
     */
    val planRepeatListAdapter = PlanRepeatListAdapter(ArrayList())

    //待选清扫日期
    private val timePlanList: MutableList<PlanTimeInfo> = ArrayList()
}
