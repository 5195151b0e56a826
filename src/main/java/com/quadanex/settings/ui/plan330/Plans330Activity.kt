/*
 * Shows the device's scheduled cleaning plans. Each resume asks the view model for the order list.
 * The reply arrives later as a message event on the get_order reply topic, and is then parsed,
 * sorted by time of day and given to the adapter. Tapping a plan opens the add screen with that
 * plan. Toggling a plan's switch sets its enable flag and resends it through the view model. A
 * banner shows the quiet period from the current device properties.
 */
package com.quadanex.settings.ui.plan330

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.init
import com.quadanex.res.ext.initClose
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanList330Adapter
import com.quadanex.settings.bean.Order330
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.databinding.ActivityPlans330Binding
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.PlanVM

import java.util.Collections

import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.ActivityMessenger

import timber.log.Timber

class Plans330Activity : BaseActivity<PlanVM, ActivityPlans330Binding>() {
    private val planListAdapter = PlanList330Adapter(ArrayList())
    private var timeStamp = 0

    inner class ProxyClick {
        fun toAddPlan() {
            // Adding is refused only when the list already holds more than five plans. With 5
            // plans the add screen still opens; with 6 the toast appears.
            if (planListAdapter.data.size > 5) {
                ToastUtils.show(getString(R.string.settings_plan_add_limit))
                return
            }
            ActivityMessenger.startActivity<PlanAdd330Activity>(this@Plans330Activity)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_plans_330
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.rv_plan_list_view).init(
            LinearLayoutManager(this),
            planListAdapter
        )
        // The tapped OrderData330 is passed under the "OrderData" key. Otherwise this starts the
        // same activity as toAddPlan.
        planListAdapter.setOnItemClickListener { _, _, position ->
            ActivityMessenger.startActivity<PlanAdd330Activity>(
                this,
                "OrderData" to planListAdapter.data[position]
            )
        }
        planListAdapter.setPlanSwitchClickListener(object : PlanList330Adapter.PlanSwitchClickListener {
            override fun onSwitch(enable: Boolean, bean: OrderData330) {
                // The flag is stored as 1 or 0 on the adapter's own item, so the list entry
                // changes in place before addPlan330 sends it.
                bean.enable = if (enable) 1 else 0
                mViewModel.addPlan330(bean)
            }
        })
        findViewById<TextView>(R.id.disturb_enabled_text).visibility =
            if (IotBase.getCurrentDevProperties().quiet_is_open == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.disturb_enabled_text).text = getQuietString()
        findViewById<TextView>(R.id.disturb_enabled_text).requestFocus()
    }


    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list after returning from the add screen. The result comes
        // back through the observer in createObserver, not as a return value.
        mViewModel.getOrder()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this, Observer {
            Timber.d("主界面收到回复 --->>> type   topic=${it.topic}")
            // Only replies on the get_order reply topic are handled; other transmitted messages
            // are just logged.
            if (it.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order")) {
                Timber.d("预约列表 --->>> type  ${it.data} topic=${it.topic}")
                // The payload is serialized back to JSON and parsed with Gson, so it must match
                // the Order330 shape.
                val order = Gson().fromJson(it.data.toJson(), Order330::class.java)
                Timber.d("预约列表 --->>>    $order")
                Timber.d("预约列表 --->>>    ${order.orderData}")
                // An empty list shows the placeholder and hides the RecyclerView; a non-empty list
                // does the reverse.
                findViewById<LinearLayout>(R.id.plan_none_layout).visibility =
                    if (order.orderData.isNotEmpty()) View.GONE else View.VISIBLE
                findViewById<RecyclerView>(R.id.rv_plan_list_view).visibility =
                    if (order.orderData.isEmpty()) View.GONE else View.VISIBLE
                // Sorted in place before setList, so the adapter gets the entries in time order.
                Collections.sort(order.orderData, OrderData330Sort())
                planListAdapter.setList(order.orderData)
                planListAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun getQuietString(): String {
        val qStartTimeHour: Int
        val qStartTimeMin: Int
        val qEndTimeHour: Int
        val qEndTimeMin: Int
        // Quiet times are minutes from midnight: 1350 gives hour 22 and minute 30.
        qStartTimeHour = IotBase.getCurrentDevProperties().quiet_begin_time / 60
        qStartTimeMin = IotBase.getCurrentDevProperties().quiet_begin_time % 60
        qEndTimeHour = IotBase.getCurrentDevProperties().quiet_end_time / 60
        qEndTimeMin = IotBase.getCurrentDevProperties().quiet_end_time % 60
        val qStartTime = TimeUtils.getFormatTime(this, qStartTimeHour, qStartTimeMin)
        val qEndTime = TimeUtils.getFormatTime(this, qEndTimeHour, qEndTimeMin)
        // An end hour before the start hour means the quiet period runs into the next day
        val showTime = if (qStartTimeHour > qEndTimeHour) {
            // For example, begin 1350 and end 420 give 22 > 7, so the next-day text goes before
            // the end time.
            qStartTime + "-" + getString(R.string.settings_quiet_next_day) + qEndTime
        } else {
            "$qStartTime-$qEndTime"
        }
        return getString(R.string.settings_plan_disturb_enabled, showTime)
    }

    /**
     * Compares minutes since midnight. 08:30 (510) against 07:45 (465) returns 45, so 07:45 sorts
     * first. Plans at the same time compare equal and keep their order, because Collections.sort
     * is stable.
     */
    class OrderData330Sort : Comparator<OrderData330> {
        override fun compare(oreder1: OrderData330, oreder2: OrderData330): Int {
            val i = oreder1.hour * 60 + oreder1.minute - (oreder2.hour * 60 + oreder2.minute)
            return i
        }
    }
    /**
     * Joins the tenant id and the current robot's mode type and serial into a slash-separated
     * path. If getCurrentRobotInfo() returns null, those parts become the text "null".
     */
    private fun getOrderDir():String{
        return "${IotBase.getTenantId()}/${IotBase.getCurrentRobotInfo()?.modeType}/01-01-2022/map/temp/0046690461_${IotBase.getCurrentRobotInfo()?.deviceSn}_3"
    }
}
