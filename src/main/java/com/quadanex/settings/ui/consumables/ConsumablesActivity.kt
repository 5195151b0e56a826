/*
 * Shows the robot's consumable parts as a list, each with its remaining usage time, percentage and
 * replacement tip, and opens a detail screen for the tapped entry. initView builds the adapter
 * from getList and binds it to the RecyclerView. onResume rebuilds the list so the view model's
 * values are recomputed whenever the page returns to the foreground. getList makes one bean per
 * part, each with an id and a lifetime value passed to the view model, and drops one entry for
 * certain project names. ProxyClick receives the layout's click bindings.
 */
package com.quadanex.settings.ui.consumables

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.device.IotBase
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.ConsumableListAdapter
import com.quadanex.settings.bean.ConsumableBean
import com.quadanex.settings.databinding.ActivityConsumablesBinding
import com.quadanex.settings.vm.ConsumableVM
import com.mivevo.v2.utils.MapUtils
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

class ConsumablesActivity : BaseActivity<ConsumableVM, ActivityConsumablesBinding>() {

    /**
     * Created in initView, before onResume can run, so the safe calls in onResume find it set.
     */
    private var consumableListAdapter: ConsumableListAdapter? = null

    override fun layoutId(): Int = R.layout.activity_consumables

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        setStatusBarColor(this, R.color.color_theme)
        consumableListAdapter = ConsumableListAdapter(getList())
        findViewById<RecyclerView>(R.id.rv_consumable_list_view).init(
            LinearLayoutManager(this),
            consumableListAdapter!!
        )
        // The tapped bean is passed to ConsumableDetailActivity as the extra "consumable"; the !!
        // throws if the adapter holds null at that position.
        consumableListAdapter?.setOnItemClickListener { adapter, view, position ->
            val consumableBean = adapter.data[position]!!
            ActivityMessenger.startActivity<ConsumableDetailActivity>(
                this,
                "consumable" to consumableBean
            )
        }
        Timber.d("debug song  ${IotBase.getCurrentDevProperties()}")
    }

    override fun onResume() {
        super.onResume()
        // Builds fresh beans instead of mutating the old ones, so each remaining-time and percent
        // string is recomputed; notifyDataSetChanged then redraws every row.
        consumableListAdapter?.setList(getList())
        consumableListAdapter?.notifyDataSetChanged()
    }

    override fun createObserver() {
        super.createObserver()
        // Transmitted messages are observed but not handled on this page
        eventViewModel.onTransmitMessageEvent.observe(this) { s: MqttResp ->
        }
    }

    /**
     * For each bean the same pair of numbers is reused: getRemainingTime takes (id, lifetime)
     * while getPercent takes (lifetime, id), so the argument order differs between the two calls.
     * For example, the first entry calls getRemainingTime(1, 360) and getPercent(360, 1), and 360
     * is also shown in its tip and stored as its last field. MapUtils.isRobot350 picks which icon
     * set is used.
     */
    private fun getList(): MutableList<ConsumableBean> {
        val list = mutableListOf(
            ConsumableBean(
                getString(R.string.settings_consumables_main_brush),
                getString(
                    R.string.settings_consumables_use_time,
                    mViewModel.getRemainingTime(1, 360).toString()
                ),
                "${mViewModel.getPercent(360, 1)}%",
                getString(
                    R.string.settings_consumables_tip_main_brush,
                    (360).toString()
                ),
                if (MapUtils.isRobot350) R.mipmap.consumables_main_brush_rcv5 else
                    R.mipmap.consumables_main_brush,
                1,
                360,
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_side_brush),
                getString(
                    R.string.settings_consumables_use_time,
                    mViewModel.getRemainingTime(2, 180).toString()
                ),
                "${mViewModel.getPercent(180, 2)}%",
                getString(
                    R.string.settings_consumables_tip_side_brush,
                    (180).toString()
                ),
                if (MapUtils.isRobot350) R.mipmap.consumables_side_brush_rcv5 else
                    R.mipmap.consumables_side_brush,
                2,
                180
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_filter),
                getString(
                    R.string.settings_consumables_use_time,
                    mViewModel.getRemainingTime(3, 180).toString()
                ),
                "${mViewModel.getPercent(180, 3)}%",
                getString(
                    R.string.settings_consumables_tip_filter,
                    (180).toString()
                ),
                if (MapUtils.isRobot350) R.mipmap.consumables_filter_rcv5 else
                    R.mipmap.consumables_filter,
                3,
                180
            ),
            ConsumableBean(
                getString(R.string.settings_consumables_mop),
                getString(
                    R.string.settings_consumables_use_time,
                    mViewModel.getRemainingTime(4, 180).toString()
                ),
                "${mViewModel.getPercent(180, 4)}%",
                getString(
                    R.string.settings_consumables_tip_mop,
                    (180).toString()
                ),
                if (MapUtils.isRobot350) R.mipmap.consumables_mop_rcv5 else
                    R.mipmap.consumables_mop,
                4,
                180
            )
        )
        val projectName = IotBase.getProjectName()
        // For project "330A" or "3i.330A", index 3 (the fourth bean, id 4) is removed, leaving
        // three rows; the index depends on the fixed order of the list above.
        if (projectName == "330A"  || projectName == "3i.330A") {
            list.removeAt(3)
        }
        return list

    }


    /**
     * An instance is bound to the layout's click variable in initView; it is inner so it can call
     * the activity's methods.
     */
    inner class ProxyClick {

        //页面返回
        fun toBackPress() {
            // The tap is logged before onBackPressed closes the page.
            writeClickBtnLog("用户点击返回")
            onBackPressed()
        }

        fun toAddDevice() {
        }
    }

}
