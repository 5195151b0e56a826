package com.quadanex.control.ui

import android.view.View
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.view.SegmentedGroup
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.common.RobotMapApi
import kotlinx.android.synthetic.main.activity_control_main.*
import me.hgj.jetpackmvvm.ext.view.visible
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    private val robotMapApi = RobotMapApi()


    private var isEditAreaOrSpot = false

    //清扫模式
    private var modeNavigationController: NavigationController?=null
    // 吸力档位
    private var powerNavigationController: NavigationController?=null
    //水量档位
    private var waterLvNavigationController: NavigationController?=null

    private var currentFault: Int? = -1 //初始化无故障
    private lateinit var modeNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>
    private lateinit var  waterLvNameList: Array<Int>
    private val modeItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private val powerItemList: MutableList<JustChangeBgItemView> = ArrayList()
    private val waterItemList: MutableList<JustChangeBgItemView> = ArrayList()

    private var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(ArrayList())
    private var tabPosition = -1





    private fun onCustomRoomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivityToCustomCleanSettings(customRoomAdapter.data[position])
    }

    private fun onCustomRoomSaveClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Saving is ignored unless the device is idle.
        if (!IotBase.isIdle()) {
            return
        }
        val extraList: MutableList<Any> = ArrayList()
        // Each room becomes a nine-field list in this fixed order, from roomId through check; a
        // null name is sent as an empty string.
        for (customBean in customRoomAdapter.data) {
            val roomList: MutableList<Any> = ArrayList()
            roomList.add(customBean.roomId)
            roomList.add(customBean.roomName ?: "")
            roomList.add(customBean.materialId)
            roomList.add(customBean.mode)
            roomList.add(customBean.wind)
            roomList.add(customBean.water)
            roomList.add(customBean.repeat)
            roomList.add(customBean.carpet)
            roomList.add(customBean.check)
            extraList.add(roomList)
        }
        Timber.d("设置定制数据 $extraList")
        // With no rooms, the preference is erased rather than an empty list being sent.
        if (extraList.size == 0) {
            mViewModel.setPreferenceErase(0)
        } else
            mViewModel.setPreference(extraList)
        customRoomAdapter.notifyDataSetChanged()
    }

    private fun initDataViewTabRadioButton() {
        val segmentedGroup = findViewById<SegmentedGroup>(R.id.rb_home_group)
        // A RadioButton updates its checked state before its click listener runs, so the click
        // handlers below read the tabPosition of the button just tapped: 1 for custom, 0
        // otherwise.
        segmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            tabPosition = if (checkedId == R.id.rb_home_custom_clean) {
                1
            } else {
                0
            }
        }

        findViewById<RadioButton>(R.id.rb_home_common_clean).setOnClickListener {
            //返回基站--ing不能切换
            if (IotBase.currentDevProperties.station_act == 1) {
                ToastUtils.show(getString(R.string.fault_title_2015))
                return@setOnClickListener
            }
            if (IotBase.currentDevProperties.fault == 2112 || IotBase.cleanMode == 7) {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return@setOnClickListener
            }
            // While the device is working, the switch goes through the stop-cleaning dialog
            // instead of changing the layout directly.
            if (IotBase.currentDevProperties.work_mode != 0) {
                showStopCleanToChangeCleanModeTipDialog(tabPosition)
            } else {
                layout_clean_custom.visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
                layout_clean_config.visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
                // The preference type is sent and the room selection reset only when a clean plan
                // exists.
                if (robotMapApi.getCleanPlanInfo() != null) {
                    mViewModel.setPreferenceType(tabPosition)
                    robotMapApi.resetSelectRoom(false)
                    tv_set_point_tip.visibility = View.GONE
                    ll_status_cleaning.visible()
                }
            }

        }
        findViewById<RadioButton>(R.id.rb_home_custom_clean).setOnClickListener {
            //定制房间，当隐私开关开启时，判断是否允许上传地图
            val privacy = IotBase.currentDevProperties.privacy
            // With map_uploads set to 1, the privacy dialog is shown and no switch to custom mode
            // happens.
            if (privacy != null && privacy.map_uploads == 1)
            {
                showToPrivacySecurityToOpenMapDialog()
                return@setOnClickListener
            }
            if (IotBase.currentDevProperties.map_num == 0) {
                //当前不存在地图时，强制切换到全局模式
                ToastUtils.show(getString(R.string.control_home_complete_clean))
                // Checking the common button here updates tabPosition through the checked listener
                // but does not run its click handler.
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                return@setOnClickListener
            }
            //返回基站--ing不能切换
            if (IotBase.currentDevProperties.station_act == 1) {
                ToastUtils.show(getString(R.string.fault_title_2015))
                return@setOnClickListener
            }

            if (IotBase.currentDevProperties.fault == 2112 || IotBase.cleanMode == 7) {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                return@setOnClickListener
            }

            if (IotBase.currentDevProperties.fault != 2112 && IotBase.cleanMode != 7) {
                // Custom rooms cannot be used while an area or spot edit is open, so the tab is
                // forced back to common.
                if (isEditAreaOrSpot) {
                    if (IotBase.cleanMode == 6) {
                        ToastUtils.show(getString(R.string.home_disable_segment_point_alert))
                    }
                    if (IotBase.cleanMode == 4) {
                        ToastUtils.show(getString(R.string.home_disable_segment_area_alert))
                    }
                    findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                    return@setOnClickListener
                }
                // The stored room preferences are requested before the layout switch so the custom
                // list can be filled.
                mViewModel.getPreference(false)
                if (IotBase.currentDevProperties.work_mode != 0) {
                    showStopCleanToChangeCleanModeTipDialog(tabPosition)
                } else {
                    layout_clean_custom.visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
                    layout_clean_config.visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
                    if (robotMapApi.getCleanPlanInfo() != null) {
                        mViewModel.setPreferenceType(tabPosition)
                    }
                }
            } else {
                ToastUtils.show(getString(R.string.settings_map_build_ing))
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            }
        }
    }





    /**
     * Builds the mode tab strip only on the first call; later calls just resync the selection and
     * clickability from the given mode.
     */
    private fun setUpModeTab(
        mode: Int = IotBase.currentDevProperties.mode,
        isSweepClickable: Boolean = true,
        isSweepAndMopClickable: Boolean = true,
        isMopClickable: Boolean = true,
    ) {
        if (modeNavigationController == null) {
            modeNavigationController =
                findViewById<PageNavigationView>(R.id.pnv_mode_tab)
                    .custom()
                    .apply {
                        addItem(modeItemList[0])
                        addItem(modeItemList[1])
                        addItem(modeItemList[2])
                        addItem(modeItemList[3])
                    }.build()?.apply {
                        // Only a user tab change reaches here; the fault marker is reset so a new
                        // command starts without the old fault.
                        addSimpleTabItemSelectedListener { index, _ ->
                            txt_mode_name.setText(modeNameList[index])
                            currentFault = -1
                            mViewModel.setSweepMode(index)
                        }
                    }
        }
        var modeI = mode
        // Clamps the mode into 0..2, so mode 5 selects item 2 and mode -1 selects item 0; item 3
        // is never selected from here and its clickable state is left as it is.
        if (modeI > 2) {
            modeI = 2
        }
        if (modeI < 0) {
            modeI = 0
        }
        // Passing false keeps this sync from firing the selection listener, so showing device
        // state does not send setSweepMode back.
        modeNavigationController?.setSelect(modeI, false)

        txt_mode_name.setText(modeNameList[modeI])

        for (i in 0..2) {
            when (i) {
                0 -> {
                    modeItemList[i].setItemClick(isSweepClickable)
                }
                1 -> {
                    modeItemList[i].setItemClick(isSweepAndMopClickable)
                }
                2 -> {
                    modeItemList[i].setItemClick(isMopClickable)
                }
            }
        }

    }

    private fun setUpPowerTab() {
        if (powerNavigationController == null) {
            powerNavigationController =
                findViewById<PageNavigationView>(R.id.pnv_power_lv_tab)
                    .custom()
                    .apply {
                        addItem(powerItemList[0])
                        addItem(powerItemList[1])
                        addItem(powerItemList[2])
                        addItem(powerItemList[3])
                    }.build()?.apply {
                        addSimpleTabItemSelectedListener { index, _ ->
                            Timber.e("setItemClick   ， " + IotBase.currentDevProperties.mode)
                            // In mop mode (mode 2) suction changes are ignored, matching the items
                            // being made unclickable below.
                            if (IotBase.currentDevProperties.mode == 2)//拖地模式
                            {
                                return@addSimpleTabItemSelectedListener
                            }
                            txt_power_lv_name.setText(powerNameList[index])
                            currentFault = -1
                            mViewModel.setWind(index)
                        }
                    }
        }

        // Wind is clamped into 0..3 to index the four power items, e.g. wind 7 shows item 3.
        var powerI = IotBase.currentDevProperties.wind
        Timber.d("songdebug $powerI  ")
        if (powerI > 3) {
            powerI = 3
        }
        if (powerI < 0) {
            powerI = 0
        }
        powerNavigationController?.setSelect(powerI, false)

        txt_power_lv_name.setText(powerNameList[powerI])
        powerItemList.forEach {
            it.setItemClick(IotBase.currentDevProperties.mode != 2)
        }
    }


    private fun setUpWaterTab(mode: Int = IotBase.currentDevProperties.mode) {
        if (waterLvNavigationController == null) {
            waterLvNavigationController =
                findViewById<PageNavigationView>(R.id.pnv_water_tab)
                    .custom().apply {
                        addItem(waterItemList[0])
                        addItem(waterItemList[1])
                        addItem(waterItemList[2])
                        addItem(waterItemList[3])
                    }.build()?.apply {
                        addSimpleTabItemSelectedListener { index, oldIndex ->
                            onWaterTabSelected(index, oldIndex)
                        }
                    }
        }
        // Water is clamped into 0..2, so item 3 is never selected from here.
        var waterI = IotBase.currentDevProperties.water
        if (waterI > 2) {
            waterI = 2
        }
        if (waterI < 0) {
            waterI = 0
        }
        waterLvNavigationController?.setSelect(waterI, false)

        txt_water_name.setText(waterLvNameList[waterI])
        // Only items 0..2 follow the mode: in mode 0 they are not clickable, and item 3 keeps its
        // state.
        for (i in 0..2) {
            waterItemList[i].setItemClick(IotBase.currentDevProperties.mode != 0)
        }
    }


}
