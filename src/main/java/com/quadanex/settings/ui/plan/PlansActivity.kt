/*
 * Shows the cleaning schedules for the current map and lets the user add, edit or toggle them.
 * Each time the screen resumes it asks the view model for the order list. That response sets
 * whether the empty view or the list is shown and stores a timestamp. It then either requests the
 * cloud access URL or downloads the plan file. The downloaded JSON is judged against that
 * timestamp, so the order-list response must arrive first. Stale files trigger another download,
 * while current ones are filtered, sorted by time of day and handed to the adapter.
 */
package com.quadanex.settings.ui.plan

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.dismissLoadingExt
import com.quadanex.res.ext.init
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.settings.R
import com.quadanex.settings.adapter.PlanListAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.PlanBean
import com.quadanex.settings.databinding.ActivityPlansBinding
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.PlanVM
import kotlinx.android.synthetic.main.activity_plans.*
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber
import java.util.Collections

class PlansActivity : BaseActivity<PlanVM, ActivityPlansBinding>() {

    /**
     * Timestamp from the latest order-list response; any downloaded plan file older than this is
     * treated as stale.
     */
    private var timeStamp: Int = 0
    private val planListAdapter = PlanListAdapter(arrayListOf())
    override fun layoutId() = R.layout.activity_plans

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this@PlansActivity, R.color.color_theme)

        rv_plan_list_view.init(LinearLayoutManager(this), planListAdapter)
        // Editing is refused unless the device is idle; otherwise the tapped OrderData is passed
        // to the editor.
        planListAdapter.setOnItemClickListener { _, _, position ->
            if (!IotBase.isIdle())
            {
                ToastUtils.show(getString(R.string.device_cleaning_by_editing_map))
                return@setOnItemClickListener
            }
            ActivityMessenger.startActivity<PlanAddActivity>(this, "isEdit" to true, "OrderData" to planListAdapter.data[position])
        }
        planListAdapter.setPlanSwitchClickListener(object : PlanListAdapter.PlanSwitchClickListener {
            override fun onSwitch(enable: Boolean, bean: OrderData) {
                // The switch state is written onto the bean as 1 or 0, and the whole bean is sent
                // back through addPlan.
                bean.enable = if (enable) 1 else 0
                mViewModel.addPlan(bean)
            }
        })
        // The quiet-hours notice is shown only when quiet_is_open equals 1.
        disturb_enabled_text.visibility = if (IotBase.currentDevProperties.quiet_is_open == 1) View.VISIBLE else View.GONE
        disturb_enabled_text.text = getQuietString()
        disturb_enabled_text.requestFocus()
        // Asked for up front so the access URL may already be set when the order list arrives.
        mViewModel.getPlanAWSAccessUrl(IotBase.getMapDir(3), 2)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in PlanAddActivity appear when the user returns.
        mViewModel.getOrder()
    }

    override fun createObserver() {
        super.createObserver()

        // 预约返回数据
        mViewModel.getOrderLiveData.observe(this) { resp ->
            Timber.d("预约列表 --->>>    ${resp.orderDataLite} , ${IotBase.getPlanAccessUrl}")
            plan_none_layout.visibility = if (resp.orderDataLite.total > 0) View.GONE else View.VISIBLE
            rv_plan_list_view.visibility = if (resp.orderDataLite.total > 0) View.VISIBLE else View.GONE
            timeStamp = resp.orderDataLite.timestamp
            // No download is possible without an access URL, so this requests one and stops. The
            // list stays unchanged until a later order response.
            if (null == IotBase.getPlanAccessUrl)
            {
                mViewModel.getPlanAWSAccessUrl(IotBase.getMapDir(3), 2)
                return@observe
            }
            mViewModel.downLoadFromCloudStoragePlan(IotBase.getPlanAccessUrl!!,IotBase.getPlanAccessUrl!!.dir)
        }

        eventViewModel.onTransmitMessageEvent.observe(this) { resp ->
            Timber.d("主界面收到回复 --->>> type   topic=" + resp.topic)
        }

        eventViewModel.logEvent.observe(this) {
        }

        mViewModel.downloadForStringLiveData.observe(this) {
            try {
                val planBean = Gson().fromJson(it.toString(), PlanBean::class.java)
                Timber.d("下载 预约数据     ${planBean.orderData}")
                // For a stale file, a new download starts only when no download job is recorded,
                // so repeated stale results do not stack up parallel downloads.
                if (planBean.timestamp < timeStamp)
                {
                    Timber.e("预约未更新，需要重新下载预约文件 ${planBean.timestamp}  , $timeStamp")
                    if (mViewModel.downloadOrderJob == null)
                        mViewModel.downLoadFromCloudStoragePlan(IotBase.getPlanAccessUrl!!,IotBase.getPlanAccessUrl!!.dir)
                }
                else
                {
                    // Once an up-to-date file is parsed, any recorded download job is cancelled
                    // and cleared.
                    if (mViewModel.downloadOrderJob != null)
                    {
                        mViewModel.downloadOrderJob?.cancel()
                        mViewModel.downloadOrderJob = null
                    }
                    val resultList = arrayListOf<OrderData>()
                    // Only orders whose mapId matches the device's current map are listed.
                    planBean.orderData.forEach { orderData ->
                        if (orderData.mapId == IotBase.currentDevProperties.current_map_id)
                        {
                            resultList.add(orderData)
                        }
                    }
                    Collections.sort(resultList, OrderDataSort())
                    planListAdapter.setList(resultList)
                    planListAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Parse or download errors are only logged, and the list keeps its previous
                // contents.
                Timber.e("下载 预约数据出错了 ${e.message}")
            }
        }
    }

    private fun getQuietString(): String {
        // Quiet times are minutes since midnight; for example, 1320 gives 22:00 and 420 gives
        // 7:00.
        val startHour: Int = IotBase.currentDevProperties.quiet_begin_time / 60
        val startMin: Int = IotBase.currentDevProperties.quiet_begin_time % 60
        val endHour: Int = IotBase.currentDevProperties.quiet_end_time / 60
        val endMin: Int = IotBase.currentDevProperties.quiet_end_time % 60
        val start = TimeUtils.getFormatTime(this, startHour, startMin)
        val end: String = TimeUtils.getFormatTime(this, endHour, endMin)
        // When the start hour is later than the end hour, the window crosses midnight. For
        // example, 22 to 7 puts the next-day label before the end time.
        val m = if (startHour > endHour) start + "-" + getString(R.string.settings_quiet_next_day) + end else "$start-$end"
        return getString(R.string.settings_plan_disturb_enabled, m)
    }


    override fun showLoading() {
        showLoadingExt()
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    inner class ProxyClick {

        /**
         * Checks run in order: a map must exist, the device must be idle, and fewer than 10 plans
         * may be listed.
         */
        fun toAddPlan() {
            if (IotBase.currentDevProperties.map_num == 0)
            {
                ToastUtils.show(getString(R.string.control_home_complete_clean))
                return
            }
            if (!IotBase.isIdle())
            {
                ToastUtils.show(getString(R.string.device_cleaning_by_editing_map))
                return
            }
            Timber.d("getPlansUrlResp 预约 ${mViewModel.getPlansUrlResp}")
            // The limit counts the adapter's list, which holds only the current map's plans.
            if (planListAdapter.data.size >= 10) {
                ToastUtils.show(getString(R.string.settings_plan_clean_task_limit))
                return
            }
            ActivityMessenger.startActivity<PlanAddActivity>(this@PlansActivity, "isEdit" to false)
        }

        fun toBackPress() {
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }
    }

    class OrderDataSort : Comparator<OrderData> {

        override fun compare(oreder1: OrderData, oreder2: OrderData): Int {
            // Compares minutes since midnight, so the earliest plan sorts first. For example, 8:30
            // (510) against 7:45 (465) gives 45, which places 7:45 ahead.
            return (oreder1.hour * 60 + oreder1.minute) - (oreder2.hour * 60 + oreder2.minute)
        }
    }
}
