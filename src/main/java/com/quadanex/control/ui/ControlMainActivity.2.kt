package com.quadanex.control.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ext.init
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.glview.GlobalView
import kotlinx.android.synthetic.main.activity_control_main.*
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {


    /**
     * Set in setMqttTopic; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mTopicList: ArrayList<String>

    private var firstLoadMap = true
    private var isEditAreaOrSpot = false
    private var mapReceiveTime = 0

    val robotMapApi: RobotMapApi = RobotMapApi()

    private lateinit var modeNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>
    private var modeItemList: List<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: List<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: List<JustChangeBgItemView> = mutableListOf()

    var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(mutableListOf())

    /**
     * Room ids picked on tab 0; its size decides both the tip text and whether new maps are
     * parsed.
     */
    private val selectRoomSet = mutableSetOf<Byte>()

    private var tabPosition = -1

    var customList: List<CustomBean>? = null

    override fun createObserver() {
        MqttManager.cleanMapListData.observe(this, Observer {
            Timber.d("地图下载   ${tabPosition} ${isEditAreaOrSpot}")
            mapReceiveTime = System.currentTimeMillis().toInt()
            LogUtilsRobot.d("开始解析地图   isEditAreaOrSpot ${isEditAreaOrSpot} ，，selectRoomSet.size = ${selectRoomSet.size} , tabPosition : ${tabPosition}")
            // Rooms picked on the map are kept, so the map is not re-parsed
            if (tabPosition == 0 && selectRoomSet.size > 0) {
                return@Observer
            }
            // While an area or spot edit is in progress, incoming maps are only logged and the map
            // on screen is not replaced.
            if (!isEditAreaOrSpot) {
                // A charge_state of 1 counts as charging; any other value counts as not charging.
                robotMapApi.setIsCharge(IotBase.currentDevProperties.charge_state == 1)
                robotMapApi.parseMapData(4016, it, 1)
                robotMapApi.setBackground(null)
                // These getters only feed the log, so if one throws, the error is logged and the
                // observer carries on.
                try {
                    LogUtilsRobot.d("解析地图  mapHeadId  ${robotMapApi.getMapHeadId()} ,mapTimeStamp ${robotMapApi.getMapTimeStamp()} ,cleanMode ${robotMapApi.getCleanMode()}")
                    LogUtilsRobot.d("解析地图  全图  ${robotMapApi.getMapInfo()}")
                    LogUtilsRobot.d("解析地图  虚拟墙  ${robotMapApi.getmWallListInfo()}")
                    LogUtilsRobot.d("解析地图  划区 ${robotMapApi.getmAreaListInfo()}")
                    LogUtilsRobot.d("解析地图  房间 ${robotMapApi.getCleanPlanInfo()}")
                    LogUtilsRobot.d("解析地图  ai物体 ${robotMapApi.getAIRelationInfo()}")
                } catch (e: Exception) {
                    LogUtilsRobot.e("解析地图  ai物体 ${e.message}")
                }
            } else {
                Timber.e("没有解析地图  ")
            }
        })
    }

    /**mqtt topic*/
    private fun setMqttTopic() {
        MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn(
            IotBase.currentRobotInfo.productId,
            IotBase.currentRobotInfo.deviceSn
        )
        // The !! throws if getInstance() returns null, so topics are never subscribed with a null
        // list.
        mTopicList = MqttTopicUtil.getInstance()?.subDevTopic()!!
        // The QoS array is sized from the topic list, giving each topic exactly one entry, all set
        // to 0.
        MqttManager.subscribe(mTopicList.toTypedArray(), IntArray(mTopicList.size) { 0 })
        MqttManager.setDevicePage(true)
    }


    private fun initMapView() {
        robotMapApi.initMapView(
            this,
            findViewById<FrameLayout>(
                R.id.layout_map
            )
        )
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                Timber.d("选中房间 ${roomId}  ${roomName}")
                //预定义清扫时，选中房间进入到开始清扫页面
                if (getTabPosition() == 1){
                    if (select){
                        val customBean = CustomBean().apply {
                            this.roomId = roomId
                            this.roomName = roomName?:"customRoom"
                            mode = 1
                            wind = 1
                            water = 1
                            repeat = 0
                        }
                        startActivityToCustomCleanSettings(customBean)
                    }else{
                        // A null customList makes this false, so no erase is sent before
                        // preferences have loaded.
                        if (customList?.any { it.roomId == roomId } == true){
                            //去除预定义清扫，需要只判断这个房间id在预定义清扫列表中存在才会发送
                            mViewModel.setPreferenceErase(roomId)
                        }
                    }
                }
                // Only tab 0 tracks multi-room selection, so tab 1 and any other tab stop here.
                if (getTabPosition() != 0) {
                    return
                }
                if (select) {
                    if (!selectRoomSet.contains(roomId)) {
                        selectRoomSet.add(roomId);
                    }
                } else {
                    selectRoomSet.remove(roomId);
                }
                // The selection tip and the cleaning status are never shown together: the tip is
                // visible only while at least one room is selected.
                tv_set_point_tip.isVisible = selectRoomSet.size > 0
                ll_status_cleaning.visibility = if (selectRoomSet.size > 0) View.GONE else View.VISIBLE
                // More than one room uses the plural string; with zero rooms the singular text is
                // set but the tip is hidden.
                if (selectRoomSet.size>1){
                    tv_set_point_tip.text = getString(R.string.control_home_have_select_rooms,selectRoomSet.size.toString())
                }else{
                    tv_set_point_tip.text = getString(R.string.control_home_have_select_one_room,selectRoomSet.size.toString())
                }
            }

            override fun clickRoomRect(rect: IntArray, roomId: Byte, direction: Int) {
            }
        })

        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                // Only the first parsed map recentres the view; later maps keep the user's
                // position.
                if (firstLoadMap) {
                    robotMapApi.reLocation()
                    robotMapApi.setBackground(null)
                    firstLoadMap = false
                }
                // On tab 1 with no preferences yet, they are requested and nothing is drawn from
                // them on this pass.
                if (customList == null && getTabPosition() == 1) {
                    mViewModel.getPreference(false)
                }
                if (customList != null && getTabPosition() == 1){
                    // Only rooms whose check is 1 are re-selected on the map.
                    val selectedRooms = mutableListOf<Int>()
                    customList?.forEach { customBean ->
                        if (customBean.check == 1){
                            selectedRooms.add(customBean.roomId.toInt())
                        }
                    }
                    // Earlier selection is cleared first, and rooms are selected again only while
                    // the robot is idle.
                    robotMapApi.resetSelectRoom(false)
                    if (IotBase.isIdle()){
                        robotMapApi.updateRoomSelect2(selectedRooms)
                    }
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    robotMapApi.setCurrentCleanMode(18, IotBase.isIdle())
                }
            }

            override fun updateMapFinish() {

            }

        })
    }

    private fun initTabView() {
        modeNameList = arrayOf(
            R.string.control_home_status_clean,
            R.string.control_home_status_clean_and_mop,
            R.string.control_home_status_mop
        )
        powerNameList = arrayOf(
            R.string.control_home_power_quiet,
            R.string.control_home_power_stand,
            R.string.control_home_power_mid,
            R.string.control_home_power_strong
        )
        waterLvNameList = arrayOf(
            R.string.control_home_water_1,
            R.string.control_home_water_2,
            R.string.control_home_water_3
        )

        // The mode list gets a fourth entry with empty backgrounds, so it has four items like
        // powerItemList.
        modeItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_and_mop_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_mop_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        powerItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_quiet_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_normal_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_mid_range_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_strong_grey, true)
        )
        // As with the mode list, a fourth empty entry pads the water list to four items.
        waterItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_1_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_2_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_3_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )

        setUpModeTab()
        setUpPowerTab()
        setUpWaterTab()

        initDataViewTabRadioButton()

        rv_custom_list_view.init(LinearLayoutManager(this), customRoomAdapter)
        customRoomAdapter.setOnItemClickListener { adapter, view, position ->

        }
        customRoomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter as CustomRoomAdapter).getItem(position)
            when(view.id){
                R.id.swipe_menu_icon ->{

                }
            }
        }
        // The sheet starts hidden; the field is declared below but is already null-initialised
        // when this runs.
        bottomSheetBehavior = BottomSheetBehavior.from(fl_bottom_layout)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging and expanded show the same white background and hide the action
                    // icon.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        fl_bottom_layout.setBackgroundResource(R.drawable.home_button_clean_start_white)
                        iv_home_clean_action.gone()
                        // The sort view appears only on tab 1, with a non-empty customList and an
                        // idle robot; otherwise it is hidden.
                        if (getTabPosition() == 1 && customList?.isNotEmpty() == true && IotBase.isIdle()){
                            cv_clean_sort.visible()
                        }else{
                            cv_clean_sort.gone()
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        fl_bottom_layout.setBackgroundResource(R.drawable.home_button_clean_start_white)
                        iv_home_clean_action.gone()
                        if (getTabPosition() == 1 && customList?.isNotEmpty() == true && IotBase.isIdle()){
                            cv_clean_sort.visible()
                        }else{
                            cv_clean_sort.gone()
                        }
                    }
                    // Collapsing makes the background transparent, brings back the action icon and
                    // always hides the sort view. Other states leave the views as they are.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        fl_bottom_layout.setBackgroundColor(0)
                        iv_home_clean_action.visible()
                        cv_clean_sort.gone()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

}
