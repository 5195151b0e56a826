/*
 * Shows the device's saved maps. onResume asks the view model for the list, and the answer comes
 * back as an MQTT transmit event rather than a return value. createObserver matches that event by
 * the get_map_list reply topic, converts it to MapResp and loads it into the shared adapter. The
 * same adapter data feeds item clicks into MapDetailActivity. The create button checks the current
 * device properties before it opens the create flow.
 */
package com.quadanex.maps.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.getEventViewModel
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import com.quadanex.maps.adapter.MapListAdapter
import com.quadanex.maps.bean.MapResp
import com.quadanex.maps.databinding.ActivityMapListBinding
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.init
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.startActivity
import timber.log.Timber

/**
 * 地图列表
 * */
@Route(path = "/maps/mapList")
class MapListActivity : BaseActivity<MapsVM, ActivityMapListBinding>() {
    /**
     * One adapter instance is shared by the RecyclerView setup, the item click listener and the
     * MQTT reply handler; it stays empty until the first reply arrives.
     */
    val mapListAdapter: MapListAdapter = MapListAdapter(arrayListOf())

    override fun layoutId(): Int = R.layout.activity_map_list

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            setStatusBar(this@MapListActivity)
            setClick(ProxyClick())
        }
        //设置状态栏颜色
        setStatusBarColor(this@MapListActivity, R.color.color_theme)

        findViewById<RecyclerView>(R.id.rv_map_list_view).init(
            LinearLayoutManager(this),
            mapListAdapter
        )
        // The clicked item is read from the adapter's current data, so it is whatever list the
        // last get_map_list reply installed.
        mapListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<MapDetailActivity>("MapBean" to mapListAdapter.data[position])
        }
    }

    /**
     * 刷新地图列表
     */
    override fun onResume() {
        super.onResume()
        // Requesting here rather than in initView refreshes the list each time the screen comes
        // back to the foreground, for example after returning from map creation.
        mViewModel.getMapList()
    }

    /**
     * 创建LiveData观察者
     */
    override fun createObserver() {
        super.createObserver()

        /**
         * 监听mqtt获取回复消息
         * */
        getEventViewModel().onTransmitMessageEvent.observe(this) {
            Timber.d("地图列表 界面收到回复 --->>>   topic=${it.topic}")

            // The reply topic is rebuilt for each event and compared with the incoming topic;
            // events on any other topic pass through with no effect.
            when (it.topic) {
                //应答-获取地图列表
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_map_list") -> {
                    Timber.d("地图列表 界面收到回复 --->>>   topic=${it.data}")
                    // The generic payload is serialized back to JSON and then parsed by Gson into
                    // MapResp.
                    val mapResp = Gson().fromJson(it.data.toJson(), MapResp::class.java)
                    mapListAdapter.setList(mapResp.mapList)
                    mapListAdapter.notifyDataSetChanged()
                    // Exactly one of the list and the empty-state layout is visible: a size of 0
                    // hides the list and shows map_none_layout, and any positive size does the
                    // reverse.
                    findViewById<RecyclerView>(R.id.rv_map_list_view).visibility =
                        if (mapResp.mapList.size > 0) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.map_none_layout).visibility =
                        if (mapResp.mapList.size > 0) View.GONE else View.VISIBLE
                }
            }
        }

        /**
         * 监听mqtt设备心跳消息
         * */
        getEventViewModel().devStateEvent.observe(this) {
            // Heartbeat params are parsed only for logging and leave the screen unchanged; null
            // params are skipped.
            it.params?.let { it1 ->
                Timber.d("设备心跳 ${Gson().fromJson(it1.toJson(), DevProperties::class.java)}")
            }

        }
    }

    /**
     * 显示建图提示弹窗
     */
    private fun showDeviceBuildMapTipDialog() {
        val createMapRobotDialog: WarningTipDialog = WarningTipDialog.newInstance()
        createMapRobotDialog
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_map_build_tip))
            .setOnClickListener(object :
                WarningTipDialog.OnButtonClickListener {
                override fun onCancel() {

                }

                override fun onOK() {

                }
            }).show(supportFragmentManager, "createMapRobotDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class ProxyClick {
        /**
         * 创建新地图
         * */
        fun toCreateMap() {

            // With map_num at 5 or more, for example 5 saved maps, a toast is shown and the create
            // screen does not open.
            if (IotBase.getCurrentDevProperties().map_num >= 5) {
                ToastUtils.show(getString(R.string.settings_map_build_num_limit_5))
                return
            }
            //故障状态 2112、2110 时不能创建地图
            if (IotBase.getCurrentDevProperties().fault == 2112 || IotBase.getCurrentDevProperties().fault == 2110) {
                // The fault check reads the device properties at click time, so a fault value of
                // 2112 or 2110 blocks creation only while it is current.
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return
            }

            // Reached only when both the map count check and the fault check pass.
            startActivity<MapCreateTipActivity>()
        }

        //返回到上一页
        fun toBackPress() {
            //埋点日志
            writeClickBtnLog("用户点击返回")
            // Goes through the activity's normal back handling after the click is logged.
            onBackPressed()
        }
    }
}
