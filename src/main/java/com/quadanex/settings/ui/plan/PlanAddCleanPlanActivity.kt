/*
 * Lets the user create or edit a cleaning appointment on the robot's map and returns the result to
 * the caller as an OrderData. initView reads the OrderData from the intent, asks the view model
 * for a map, then builds the tabs, the map view and the saved settings. Map bytes arrive through
 * downloadForByteArrayLiveData and are parsed by robotMapApi, and onParseFinish then applies the
 * state of the active tab to the map. The common tab (tabPosition 0) uses selectRoomList plus one
 * shared customBean for mode, wind and water. The custom tab (1) keeps one CustomBean per room in
 * customList, edited in child screens that report back through onActivityResult. toSaveData turns
 * either state into nine-field roomPreference rows and finishes with RESULT_OK.
 */
package com.quadanex.settings.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.init
import com.quadanex.res.ext.showLoadingExt
import com.quadanex.res.ui.JustChangeBgItemView
import com.quadanex.settings.R
import com.quadanex.settings.adapter.CustomRoomAdapter
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.databinding.ActivityPlanAddCleanPlanBinding
import com.quadanex.settings.vm.PlanVM
import com.mivevo.a2.bean.CleanPlanInfo
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import com.mivevo.glview.GlobalView

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView

import timber.log.Timber

/**
 * Description 类描述： 预约正常界面
 **/
class PlanAddCleanPlanActivity : BaseActivity<PlanVM, ActivityPlanAddCleanPlanBinding>() {
    /**
     * Single map helper shared by every callback here: it draws the map, parses downloaded bytes,
     * tracks room selection and holds the parsed cleanPlanInfo that toSaveData and setRoomSelect
     * read.
     */
    private val robotMapApi = RobotMapApi()

    /**
     * 普通设置相关
     * */
    private lateinit var modeNameList: Array<Int>
    /**
     * String resources indexed by the power tab position (0..3), so index n of the tab shows
     * powerNameList[n].
     */
    private lateinit var powerNameList: Array<Int>
    /**
     * String resources indexed by the water tab position (0..2); the fourth water item has no
     * entry here.
     */
    private lateinit var waterLvNameList: Array<Int>
    /**
     * Item views for the three bottom tabs, rebuilt in initDataView before the setUp*Tab methods
     * read them by index; modeItemList and waterItemList end with a non-clickable fourth item.
     */
    private var modeItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    /**
     * Each controller is built once, on the first setUp*Tab call; while it is null, that tab has
     * no items or listener yet.
     */
    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null

    /**
     * 点击标识 0：通用 1：定制
     * */
    private var tabPosition = 0

    /**
     * 设置项底部弹框
     * */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * 上一个页面传过来的预约对象
     * */
    private var currentOrderData: OrderData? = null

    /**
     * 定制房间列表适配器
     * */
    private var customRoomAdapter = CustomRoomAdapter(mutableListOf())

    /**
     * 定制设置的 数据对象
     * */
    private var customList: MutableList<CustomBean>? = mutableListOf()

    /**
     * 定制设置的默认对象
     * */
    private val customBean = CustomBean()

    /**
     * 房间排序
     * */
    private val requestCodeToRoomSort = 0x65

    /**
     * 房间定制
     * */
    private val requestCodeToCustomRoom = 0x66

    /**
     * 地图选择的房间
     * */
    private val selectRoomList = mutableListOf<Int>()

    /**
     *  是否是第一次加载
     * */
    private var firstLoad = true

    /**
     * Layout inflated through the data binding type parameter of BaseActivity.
     */
    override fun layoutId(): Int = R.layout.activity_plan_add_clean_plan

    /**
     * The order matters: currentOrderData must be read before initDataView uses preferType, and
     * initTabView and initMapView must run before initDataView, because selecting a tab there
     * fires the tab listener, which calls into robotMapApi.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        // 获取从上个页面传来的预约
        currentOrderData = intent.getSerializableExtra("OrderData") as OrderData
        // When false, roomPreference from the OrderData is not restored, so the screen starts with
        // no rooms selected and default settings.
        var isEdit = intent.getBooleanExtra("isEdit", false)
        LogUtilsRobot.d("当前预约 ${currentOrderData}")
        // The loading view stays until onParseFinish or the first updateMapFinish calls
        // dismissLoading.
        showLoadingExt()
        // 请求地图
        mViewModel.getMapByType(3)
        // 初始化Tab
        initTabView()
        // 地图初始化
        initMapView()
        // 数据初始化
        initDataView(isEdit)
        LogUtilsRobot.d("定制清扫 $customList")

    }

    override fun createObserver() {
        super.createObserver()
        // Each downloaded byte array is handed to the parser, and the result comes back later in
        // OnParseMapListener.onParseFinish, so no map state is read here.
        mViewModel.downloadForByteArrayLiveData.observe(this) {
            LogUtilsRobot.d("地图下载   ${it.size} ")
            // 绘制地图
            robotMapApi.parseMapData(4016, it, 1)
            robotMapApi.setBackground(null)

        }
        // Device property events are only logged on this screen; mode availability is read once
        // from IotBase in initDataView.
        eventViewModel.devPropertyEvent.observe(this) {
            Timber.d("预约界面收到 设备属性-->>->    %s", it)
        }

    }

    /**
     * 地图辅助逻辑
     */
    private fun initMapView() {
        // 地图绘制
        robotMapApi.initMapView(this, findViewById<FrameLayout>(R.id.fl_map_layout))
        // onParseFinish runs after every parse, including re-parses started by the cloud download
        // below, so its work must be repeatable.
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                // 固件协议对应的地图类型
                if (robotMapApi.mapType == 3 && mViewModel.getMapByTypeJob != null) {
                    mViewModel.getMapByTypeJob?.cancel()
                    mViewModel.getMapByTypeJob = null
                }
                LogUtilsRobot.d("定制数据 地图解析完成 %s", tabPosition)

                // On the custom tab, map preferences are only pushed when the parsed map has a
                // room list; otherwise the tab keeps whatever it showed before.
                if (tabPosition == 1) {
                    if (robotMapApi.cleanPlanInfo != null && robotMapApi.cleanPlanInfo.cleanRoomList != null) {
                        LogUtilsRobot.d("定制数据 1111---  %s", customList)
                        // Defaults with mode, wind and water 1 are built from the parsed rooms
                        // only when customList is null. An empty list is kept as it is, so a fresh
                        // custom tab starts with no rows.
                        if (customList == null) {
                            customList = mutableListOf()
                            for (data in robotMapApi.cleanPlanInfo.cleanRoomList) {
                                val customBean = CustomBean()
                                customBean.roomId = data.roomId.toInt()
                                customBean.roomName = data.cleanName
                                customBean.mode = 1
                                customBean.wind = 1
                                customBean.water = 1
                                customList?.add(customBean)
                            }
                        }

                        /**
                         * 设置房间定制数据
                         * */
                        robotMapApi.setRoomCleanPreference(customList, 1)
                        /***
                         * 地图选中的房间
                         */
                        robotMapApi.updateRoomSelect2(selectRoomList)
                        /***
                         * 定制清扫前 设置当前的清扫模式
                         */
                        robotMapApi.setCurrentCleanMode(18, false)

                        // Wrapped in runOnUiThread so the adapter is changed on the main thread
                        // whichever thread delivers the parse callback.
                        runOnUiThread {
                            customRoomAdapter.setList(customList)
                            customRoomAdapter.notifyDataSetChanged()
                        }
                    }

                } else {
                    /***
                     * 地图选中的房间
                     */
                    robotMapApi.updateRoomSelect2(selectRoomList)
                    /***
                     * 普通清扫前 设置当前的清扫模式
                     */
                    robotMapApi.setCurrentCleanMode(26, true)

                    // Compares the parsed map's timestamp with the one the view model holds. For
                    // example, a parsed 100 against a stored 120 triggers a download, while a
                    // stored null gives 0 and never does for non-negative stamps.
                    LogUtilsRobot.d("请求图  解析后 地图里面的时间戳   ${robotMapApi.mapTimeStamp}")
                    if (robotMapApi.mapTimeStamp < (mViewModel.mapInfo?.timestamp ?: 0)) {
                        // 请求云端地图
                        val mapIndex = if (mViewModel.mapInfo?.mapType == 0) {
                            1
                        } else {
                            2
                        }
                        // The downloaded bytes return through downloadForByteArrayLiveData and are
                        // parsed again, so this branch repeats until the parsed timestamp is no
                        // longer older.
                        mViewModel.downloadFromCloudStore(mapIndex)
                    }
                }
                // Runs on both tabs after every parse, so the loading view from initView closes
                // even when no room list was found.
                dismissLoading()
            }

            // firstLoad limits relocation and dismissal to the first map update after each
            // onResume; later updates do nothing here.
            override fun updateMapFinish() {
                if (firstLoad) {
                    firstLoad = false
                    dismissLoading()
                    robotMapApi.reLocation()
                }
            }
        })
        // 地图房间选择监听
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            override fun clickRoomRect(rect: IntArray?, id: Byte, type: Int) {
            }

            // On the custom tab, checking a room opens its settings screen with defaults of 1, and
            // the chosen values arrive in onActivityResult under requestCodeToCustomRoom.
            // Unchecking removes the room's entry and re-pushes the list. On the common tab, the
            // tap goes to setRoomSelect instead.
            override fun setSelect(id: Byte, name: String?, isChecked: Boolean) {
                if (tabPosition == 1) {
                    /**
                     * 定制预约设置
                     * */
                    if (isChecked) {
                        // 点击 -- 开始设置房间数据
                        var customBean = CustomBean()
                        customBean.roomId = id.toInt()
                        customBean.roomName = name ?: ""
                        customBean.mode = 1
                        customBean.wind = 1
                        customBean.water = 1
                        startActivityToCustomCleanSettings(customBean)
                    } else {
                        customList?.apply {
                            // The loop runs over the starting size while entries may be removed,
                            // and the index < size check keeps each access inside the shrinking
                            // list.
                            val customSize = this.size
                            for (index in 0 until customSize) {
                                if (index < this.size) {
                                    if (this[index].roomId == id.toInt()) {
                                        this.removeAt(index)
                                    }
                                }
                            }
                        }
                        /**
                         * 重新设置房间定制数据
                         * */
                        robotMapApi.setRoomCleanPreference(customList, 1)
                    }
                } else {
                    // 点击房间
                    setRoomSelect(id, isChecked)
                }

            }
        })
    }

    /**
     * Builds the name arrays, the two tabs and their listener, the custom room list with its click
     * handlers, and the bottom sheet. Map calls in the listeners depend on initMapView having run
     * before any tab is selected.
     */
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
        val tabs = arrayOf(
            getString(R.string.control_home_common),
            getString(R.string.control_home_custom)
        )

        // Tab 0 is common and tab 1 is custom. TabLayout selects the first tab added, before the
        // listener below exists, so no onTabSelected runs for it here.
        findViewById<TabLayout>(R.id.tl_control_tab).addTab(findViewById<TabLayout>(R.id.tl_control_tab).newTab().setText(tabs[0]), 0)
        findViewById<TabLayout>(R.id.tl_control_tab).addTab(findViewById<TabLayout>(R.id.tl_control_tab).newTab().setText(tabs[1]), 1)
        findViewById<TabLayout>(R.id.tl_control_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Switching tabs rebuilds the map state for the chosen mode. Custom re-applies
            // non-empty preferences, sets clean mode 18 without the flag and clears selection.
            // Common clears room backgrounds and selection, sets mode 26 with the flag and
            // re-selects rooms from selectRoomList.
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabPosition = tab.position
                findViewById<View>(R.id.layout_clean_custom).visibility = if (tab.position == 1) {
                    View.VISIBLE
                } else
                    View.GONE
                findViewById<View>(R.id.layout_clean_config).visibility = if (tab.position == 1) {
                    View.GONE
                } else
                    View.VISIBLE
                LogUtilsRobot.d("点击切换 普通和定制  tabPosition  $tabPosition , %s", customList)
                if (tabPosition == 1) {
                    findViewById<CardView>(R.id.cv_clean_sort).visible()
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                    if (customList?.isNotEmpty() == true) {
                        /**
                         * 重新设置房间定制数据
                         * */
                        robotMapApi.setRoomCleanPreference(customList, 1)
                    }
                    // 切换到定制
                    robotMapApi.setCurrentCleanMode(18, false)

                    robotMapApi.resetSelectRoom(false)
                } else {
                    findViewById<CardView>(R.id.cv_clean_sort).gone()
                    // On the common tab, the empty-custom hint follows customList, so it shows
                    // whenever no custom rooms exist, even though the custom panel itself is
                    // hidden.
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).visibility =
                        if (customList.isNullOrEmpty()) View.VISIBLE else View.GONE
                    robotMapApi.resetSelectRoomBgState()
                    robotMapApi.resetSelectRoom(false)
                    // 切换到全局
                    /***
                     * 普通清扫前 设置当前的清扫模式
                     */
                    robotMapApi.setCurrentCleanMode(26, true)
                    if (selectRoomList.size > 0) {
                        // The map API takes room ids as bytes, so each Int id is narrowed; ids
                        // above 127 would wrap to negative byte values.
                        val hashSet = HashSet<Byte>()
                        selectRoomList.forEach {
                            hashSet.add(it.toByte())
                        }
                        robotMapApi.setMapSelectRoom(hashSet, 26)
                    } else if (selectRoomList.size > 0) {
                        val hashSet = HashSet<Byte>()
                        selectRoomList.forEach {
                            hashSet.add(it.toByte())
                        }
                        robotMapApi.setMapUnSelectRoom(hashSet, 26)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                LogUtilsRobot.d("点击切换 普通和定制 onTabUnselected ${tab.position}")
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                LogUtilsRobot.d("点击切换 普通和定制 onTabReselected  ${tab.position}")
            }
        })
        findViewById<TabLayout>(R.id.tl_control_tab).setSelectedTabIndicator(0)

        // The init extension attaches a vertical LinearLayoutManager and the shared adapter to the
        // custom room list.
        findViewById<RecyclerView>(R.id.rv_custom_list_view).apply {
            init(LinearLayoutManager(this@PlanAddCleanPlanActivity), customRoomAdapter)
        }

        // 列表 item 点击事件
        customRoomAdapter.setOnItemClickListener { adapter, _, position ->
            // 依据点击位置，拿到数据，进行操作
            val data = customRoomAdapter.data as List<*>
            // The bean is sent to the settings screen as a parcel, and onActivityResult later
            // merges the returned copy back into customList by roomId.
            startActivityToCustomCleanSettings(data[position] as CustomBean)
        }

        // 列表 子 view 点击 回调
        customRoomAdapter.setOnItemChildClickListener { adapter, _, position ->
            val customCleaning = mutableListOf<List<Int>>()
            // Checked rows are gathered in roomId, mode, wind, water, repeat, carpet, check order;
            // here the list only feeds the log line below.
            for (customBean in customRoomAdapter.data) {
                val cleanList = mutableListOf<Int>()
                if (customBean.check == 1) {
                    // 筛选已经选中的
                    cleanList.add(customBean.roomId)
                    cleanList.add(customBean.mode)
                    cleanList.add(customBean.wind)
                    cleanList.add(customBean.water)
                    cleanList.add(customBean.repeat)
                    cleanList.add(customBean.carpet)
                    cleanList.add(customBean.check)
                    customCleaning.add(cleanList)
                }
            }
            LogUtilsRobot.d("设置定制数据 $customCleaning")
            // customList now refers to the adapter's own data list, so later reads and the save
            // step see whatever the adapter rows hold.
            customList = customRoomAdapter.data
            /**
             * 重新设置房间定制数据
             * */
            robotMapApi.setRoomCleanPreference(customList, 1)
            // 重新设置全部 切换到定制
            robotMapApi.setCurrentCleanMode(18, false)

            customRoomAdapter.setList(customList)
            customRoomAdapter.notifyDataSetChanged()
        }
        // The sheet starts hidden; the first toAdjust call moves it to collapsed and the next one
        // expands it, because any state other than collapsed goes to collapsed.
        bottomSheetBehavior =
            BottomSheetBehavior.from<LinearLayout>(findViewById<LinearLayout>(R.id.fl_bottom_layout))
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {}
                    // 悬浮球完全展开
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundResource(R.drawable.home_button_clean_start_white)
                        // The sort card appears only when the sheet opens on the custom tab with
                        // at least one custom room; in every other case it is hidden.
                        if (tabPosition == 1 && customList?.isNotEmpty() == true) {
                            findViewById<CardView>(R.id.cv_clean_sort).visible()
                            findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                        } else {
                            findViewById<CardView>(R.id.cv_clean_sort).gone()
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Color 0 is fully transparent ARGB, which removes the white rounded
                        // background set when the sheet expands.
                        findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundColor(0)
                        findViewById<CardView>(R.id.cv_clean_sort).gone()
                    }
                    // 悬浮球触发操作了
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // 悬浮球顶部白色圆角
                        findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundResource(R.drawable.home_button_clean_start_white)
                        if (tabPosition == 1 && customList?.isNotEmpty() == true) {
                            findViewById<CardView>(R.id.cv_clean_sort).visible()
                            findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                        } else {
                            findViewById<CardView>(R.id.cv_clean_sort).gone()
                        }
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {}
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * 初始化 Tab Data
     */
    private fun initDataView(needShowPlanInfo: Boolean) {
        modeItemList = mutableListOf(
            // 扫地
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_grey),
            // 扫拖
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_and_mop_grey),
            // 拖地
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_mop_grey),
            // 占位
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        powerItemList = mutableListOf(
            // 安静
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_quiet_grey),
            // 标准
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_normal_grey),
            // 增强
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_mid_range_grey),
            // 强力
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_strong_grey)
        )
        waterItemList = mutableListOf(
            // 水量1
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_1_grey),
            // 水量2
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_2_grey),
            // 水量3
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_3_grey),
            // 占位
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )

        // A null OrderData or preferType falls back to the common tab.
        tabPosition = currentOrderData?.preferType ?: 0
        // 切换 Tab
        findViewById<TabLayout>(R.id.tl_control_tab).getTabAt(tabPosition)?.select()

        /**
         * 编辑时 回显预约数据
         */
        if (needShowPlanInfo && currentOrderData?.roomPreference != null) {
            // 依据类型 回显
            if (tabPosition == 0) {
                // 普通预约
                for (room in currentOrderData?.roomPreference!!) {
                    // Numeric fields must arrive as Double or the casts fail. Every row overwrites
                    // the shared customBean, so the last row's settings win. For example, rows
                    // [5.0,…,1.0,2.0,1.0] and [7.0,…,0.0,3.0,0.0] select rooms 5 and 7 with mode
                    // 0, wind 3 and water 0.
                    selectRoomList.add((room[0] as Double).toInt())
                    customBean.mode = (room[3]  as Double).toInt()
                    customBean.wind = (room[4]  as Double).toInt()
                    customBean.water = (room[5]  as Double).toInt()
                }
            } else {
                // 定制预约
                customList = mutableListOf()
                // Unlike the common branch, each row becomes its own CustomBean, and the restored
                // rooms are also put in selectRoomList.
                for (room in currentOrderData?.roomPreference!!) {
                    // 计算定制列表
                    selectRoomList.add((room[0]  as Double).toInt())
                    val customBean = CustomBean()
                    customBean.roomId = (room[0]  as Double).toInt()
                    customBean.roomName = (room[1]).toString()
                    customBean.mode = (room[3]  as Double).toInt()
                    customBean.wind = (room[4]  as Double).toInt()
                    customBean.water = (room[5]  as Double).toInt()
                    customBean.repeat = (room[6]  as Double).toInt()
                    customBean.carpet = (room[7]  as Double).toInt()
                    customBean.check = (room[8]  as Double).toInt()
                    customList?.add(customBean)
                }
            }
        }

        // 依据水箱和拖布状态 设置模式是否可选
        val mode = customBean.mode
        // Two project names gate the mode items on tank_state and cloth_state. Tank 3 with cloth 1
        // enables all three; tank 3 with cloth 0 enables only the first. The first project also
        // enables only the first for tank 1, and every other combination disables all three.
        if(IotBase.projectName == "Kaercher.KaercherRCV3"){
            if (IotBase.currentDevProperties.tank_state == 3
                && IotBase.currentDevProperties.cloth_state == 1
            ) {
                // 扫地、扫拖、拖地均可选
                setUpModeTab(mode, true, true, true)
            } else if (IotBase.currentDevProperties.tank_state == 3
                && IotBase.currentDevProperties.cloth_state == 0
            ) {
                // 仅扫地可选
                setUpModeTab(mode, true, false, false)
            } else if (IotBase.currentDevProperties.tank_state == 1) {
                // 仅扫地可选
                setUpModeTab(mode, true, false, false)
            } else {
                // 均不可选
                setUpModeTab(mode, false, false, false)
            }
        }else if (IotBase.projectName == "Kaercher.KaercherRCV5Es") {
            if (IotBase.currentDevProperties.tank_state == 3
                && IotBase.currentDevProperties.cloth_state == 1
            ) {
                // 扫地、扫拖、拖地均可选
                setUpModeTab(mode, true, true, true)
            } else if (IotBase.currentDevProperties.tank_state == 3
                && IotBase.currentDevProperties.cloth_state == 0
            ) {
                // 仅扫地可选
                setUpModeTab(mode, true, false, false)
            }  else {
                // 均不可选
                setUpModeTab(mode, false, false, false)
            }
        } else {
            // Other projects keep all three mode items clickable.
            setUpModeTab(mode)
        }
        // Called without arguments, so item clickability follows the device's current mode, while
        // the highlighted items follow customBean.
        setUpPowerTab()
        setUpWaterTab()
        customRoomAdapter.setList(customList)
        LogUtilsRobot.d("定制数据 %s", customList)
        customRoomAdapter.notifyDataSetChanged()
    }

    /**
     * 设置清扫模式 Tab
     */
    private fun setUpModeTab(
        mode: Int = IotBase.currentDevProperties.mode,
        isSweepClickable: Boolean = true,
        isSweepAndMopClickable: Boolean = true,
        isMopClickable: Boolean = true
    ) {

        // The controller is built once with four items. Its listener updates the label and
        // customBean.mode, then re-runs the power and water setup with the new mode so their
        // clickability follows the choice.
        if (modeNavigationController == null) {
            modeNavigationController = findViewById<PageNavigationView>(R.id.pnv_mode_tab).custom().apply {
                addItem(modeItemList[0])
                addItem(modeItemList[1])
                addItem(modeItemList[2])
                addItem(modeItemList[3])
            }.build()
            modeNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[index])
                customBean.mode = index
                setUpPowerTab(customBean.mode)
                setUpWaterTab(customBean.mode)
            }
        }

        // Clamped to 0..2 so the fourth item is never selected and modeNameList is never indexed
        // out of range; for example, mode 3 shows item 2 and -1 shows item 0.
        var modePosition = mode
        if (modePosition > 2) {
            modePosition = 2
        }
        if (modePosition < 0) {
            modePosition = 0
        }
        // The label is set explicitly on the next line instead of being left to the selection
        // listener.
        modeNavigationController?.setSelect(modePosition, false)
        findViewById<TextView>(R.id.txt_mode_name).setText(modeNameList[modePosition])

        // Only the first three items are updated; the fourth keeps the non-clickable state it got
        // in newItem.
        for (i in 0 until 3) {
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

    /**
     * The mode argument only decides whether power items are clickable, while the highlighted item
     * comes from customBean.wind clamped to 0..3, so wind 5 shows item 3.
     */
    private fun setUpPowerTab(mode: Int = IotBase.currentDevProperties.mode) {
        if (powerNavigationController == null) {
            powerNavigationController = findViewById<PageNavigationView>(R.id.pnv_power_lv_tab).custom().apply {
                addItem(powerItemList[0])
                addItem(powerItemList[1])
                addItem(powerItemList[2])
                addItem(powerItemList[3])
            }.build()

            powerNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                Timber.e("setItemClick   ，${IotBase.currentDevProperties.mode}")

                // 拖地模式下 不做变化
                if (customBean.mode ==  2) {
                    // While customBean.mode is 2, taps leave the label and customBean.wind
                    // unchanged.
                    return@addSimpleTabItemSelectedListener
                }
                findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[index])
                customBean.wind = index
            }
        }
        var powerPosition = customBean.wind
        Timber.d("powerdebug $powerPosition  ")
        if (powerPosition > 3) {
            powerPosition = 3
        }
        if (powerPosition < 0) {
            powerPosition = 0
        }
        powerNavigationController?.setSelect(powerPosition, false)
        findViewById<TextView>(R.id.txt_power_lv_name).setText(powerNameList[powerPosition])

        // 在 力度拖地模式下 不能调整
        for (power_item in powerItemList) {
            // With mode 2 every power item, including the fourth, is made unclickable; any other
            // mode makes all four clickable.
            power_item.setItemClick(mode != 2)
        }
    }

    /**
     * Mirrors the power tab with the opposite rule: the listener ignores taps while
     * customBean.mode is 0, and the highlight is customBean.water clamped to 0..2.
     */
    private fun setUpWaterTab(mode: Int = IotBase.currentDevProperties.mode) {
        if (waterLvNavigationController == null) {
            waterLvNavigationController = findViewById<PageNavigationView>(R.id.pnv_water_tab).custom().apply {
                addItem(waterItemList[0])
                addItem(waterItemList[1])
                addItem(waterItemList[2])
                addItem(waterItemList[3])
            }.build()

            waterLvNavigationController?.addSimpleTabItemSelectedListener { index, _ ->
                if (customBean.mode == 0) {
                    return@addSimpleTabItemSelectedListener
                }
                findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[index])
                customBean.water = index
            }
        }
        var waterPosition = customBean.water
        if (waterPosition > 2) {
            waterPosition = 2
        }
        if (waterPosition < 0) {
            waterPosition = 0
        }
        waterLvNavigationController?.setSelect(waterPosition, false)
        findViewById<TextView>(R.id.txt_water_name).setText(waterLvNameList[waterPosition])

        // 水量档次策略相反 扫地模式下 不能调整
        for (i in 0 until 3) {
            // Only the first three water items follow the mode, so the fourth stays unclickable
            // whatever mode is passed.
            waterItemList[i].setItemClick(mode != 0)
        }
    }

    private fun newItem(
        checkedDrawable: Int,
        srcDrawable: Int,
        isClickable: Boolean = true
    ): JustChangeBgItemView {
        // Clickability is set before initialize receives the checked and normal drawables.
        val itemView = JustChangeBgItemView(this)
        itemView.setItemClick(isClickable)
        itemView.initialize(checkedDrawable, srcDrawable)
        return itemView
    }

    /**
     * Bound to the layout through mDatabind.click in initView, so its methods are called from
     * layout click bindings.
     */
    inner class ProxyClick {
        // 返回预约界面
        fun toBackPlanAdd() {
            onBackPressed()
        }

        /**
         * 保存预约
         * */
        fun toSavePlan() {
            // Storing the tab position lets initDataView reopen this appointment on the same tab
            // the next time it is edited.
            currentOrderData?.preferType = tabPosition
            toSaveData()
        }

        /**
         * 向上移动 房间等 滑动界面
         */
        fun toAdjust() {
            // 依据 BottomSheetBehavior 当前状态切换
            if (bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                // 悬浮球顶部白色圆角
                findViewById<LinearLayout>(R.id.fl_bottom_layout).setBackgroundResource(R.drawable.home_button_clean_start_white)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                // Hidden, expanded and dragging sheets all collapse here; only a collapsed sheet
                // expands.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        fun toSortRoom() {
            // The returned order replaces customList in onActivityResult under
            // requestCodeToRoomSort.
            startActivityToCustomSortRoom()
        }
    }

    /**
     * 房间定制设置
     * */
    private fun startActivityToCustomCleanSettings(customBean: CustomBean) {
        // The result comes back in onActivityResult under requestCodeToCustomRoom with the edited
        // bean under "CustomBean".
        ARouter.getInstance().build("/control/customRoom").withParcelable("CustomBean", customBean)
            .navigation(this, requestCodeToCustomRoom)
    }

    /**
     * 房间排序
     * */
    private fun startActivityToCustomSortRoom() {
        // The cast holds when customList is an ArrayList or null; lists made with mutableListOf
        // are ArrayLists.
        ARouter.getInstance().build("/control/customRoomSort")
            .withParcelableArrayList("CustomList", customList as ArrayList<CustomBean>?)
            .navigation(this, requestCodeToRoomSort)
    }

    /**
     * Both branches depend only on the request code and whether the expected extra is present;
     * resultCode is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeToRoomSort) {
            if (data?.hasExtra("CustomList") == true) {
                val customList = data?.getParcelableArrayListExtra<CustomBean>("CustomList")
                LogUtilsRobot.d("排序后的房间信息 $customList")
                // The sorted list replaces customList entirely and is shown in the adapter, but it
                // is not pushed to the map in this branch.
                this.customList = customList!!
                customRoomAdapter.setList(this.customList)
                customRoomAdapter.notifyDataSetChanged()
            }
        } else if (requestCode == requestCodeToCustomRoom) {
            if (data?.hasExtra("CustomBean") == true) {
                val customBeanResult = data?.extras?.getParcelable<CustomBean>("CustomBean")
                Timber.d("设置定制数据 去设置  返回  $customBeanResult")
                // This is the same list object as customList, so the field updates below change
                // customList in place.
                val customBeanResultSize = customList
                var isAdd = false
                customBeanResultSize?.let {
                    Timber.d("设置定制数据 前  $it")
                    for (customBean1 in it) {
                        // Each entry with the returned roomId is overwritten and forced to check
                        // 1. For example, with rooms 3 and 7 present, a result for 7 updates that
                        // entry, and a result for 9 is appended.
                        if (customBean1.roomId == customBeanResult!!.roomId) {
                            customBean1.roomName = customBeanResult!!.roomName
                            customBean1.mode = customBeanResult!!.mode
                            customBean1.wind = customBeanResult!!.wind
                            customBean1.water = customBeanResult!!.water
                            customBean1.repeat = customBeanResult!!.repeat
                            customBean1.carpet = customBeanResult!!.carpet
                            customBean1.check = 1
                            isAdd = true
                        }
                    }
                }
                if (!isAdd) {
                    val customBean1 = CustomBean()
                    customBean1.roomId = customBeanResult!!.roomId
                    customBean1.roomName = customBeanResult!!.roomName
                    customBean1.mode = customBeanResult!!.mode
                    customBean1.wind = customBeanResult!!.wind
                    customBean1.water = customBeanResult!!.water
                    customBean1.repeat = customBeanResult!!.repeat
                    customBean1.carpet = customBeanResult!!.carpet
                    customBean1.check = customBeanResult!!.check
                    // The appended entry keeps the check value returned by the settings screen
                    // rather than being forced to 1.
                    customList!!.add(customBean1)
                }
                Timber.d("设置定制数据 修改后  $customList")
                /**
                 * 重新设置房间定制数据
                 * */
                robotMapApi.setRoomCleanPreference(customList, 1)

                customRoomAdapter.setList(customList)
                customRoomAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * 地图选择设置
     * @param roomId 房间 id
     * @param isChecked 房间选中状态 true 选中
     */
    private fun setRoomSelect(roomId: Byte, isChecked: Boolean) {
        // Keeps the parsed room's cleanState (1 or 0) and selectRoomList in step for one tapped
        // room, with no duplicate ids. It does nothing when no plan is parsed or the room list is
        // empty.
        LogUtilsRobot.i("setRoomSelect roomId : $roomId, select : $isChecked")
        val mapInfo = robotMapApi.cleanPlanInfo ?: return

        val cleanRoomList: List<CleanPlanInfo.CleanRoom>? = mapInfo.cleanRoomList
        if (cleanRoomList == null || cleanRoomList.isEmpty()) {
            return
        }
        for (cleanRoom in cleanRoomList) {
            if (cleanRoom.roomId == roomId) {
                cleanRoom.cleanState = if (isChecked) 1.toByte() else 0.toByte()
                if (isChecked) {
                    // contains keeps a re-check of an already selected room from adding a second
                    // entry.
                    if (!selectRoomList.contains(roomId.toInt())) selectRoomList.add(roomId.toInt())
                } else {
                    for (index in 0 until selectRoomList.size) {
                        if (index < selectRoomList.size && selectRoomList[index] == roomId.toInt()) {
                            selectRoomList.removeAt(index)
                        }
                    }
                }
            }
        }
        LogUtilsRobot.i("setRoomSelect mRoomSelectList : $selectRoomList")
    }


    /**
     * Builds nine-field rows [id, name, 0, mode, wind, water, repeat, carpet, check] and returns
     * them in OrderData. Common rows use the shared customBean and zeros for the last three
     * fields, while custom rows use each checked bean. isGlobal is 1 when the row count equals the
     * map's room count.
     */
    private fun toSaveData() {
        if (tabPosition == 0) {
            val customCleaning = mutableListOf<List<Any>>()
            if (selectRoomList.size > 0) {
                for (roomId in selectRoomList) {
                    // Needs a parsed room list whenever rooms are selected. A selected id that is
                    // missing from the map adds no row, so roomCount can be smaller than the
                    // selection.
                    for (mCleanRoomSave in robotMapApi.cleanPlanInfo?.cleanRoomList!!) {
                        if (roomId == mCleanRoomSave.roomId.toInt()) {
                            val cleanList = mutableListOf<Any>()
                            cleanList.add(roomId)
                            cleanList.add(mCleanRoomSave.cleanName)
                            cleanList.add(0)
                            cleanList.add(customBean.mode)
                            cleanList.add(customBean.wind)
                            cleanList.add(customBean.water)
                            cleanList.add(0)
                            cleanList.add(0)
                            cleanList.add(0)
                            customCleaning.add(cleanList)
                            break
                        }
                    }
                }
                currentOrderData?.roomPreference = customCleaning
                currentOrderData?.roomCount = customCleaning.size
                currentOrderData?.isGlobal =
                    if (robotMapApi.cleanPlanInfo?.cleanRoomList?.size == selectRoomList.size) 1 else 0
                val intent = Intent()
                setResult(RESULT_OK, intent.putExtra("OrderData", currentOrderData).putExtra("isEdit", false))
                finish()
            } else {
                showNoRoomSelectTipDialog()
            }

        } else {
            customList?.let {
                val customCleaning = mutableListOf<List<Any>>()
                for (customBeanE in it) {
                    if (customBeanE.check == 1) {
                        val cleanList = mutableListOf<Any>()
                        // 筛选已经选中的
                        cleanList.add(customBeanE.roomId)
                        cleanList.add(customBeanE.roomName as String)
                        cleanList.add(0)
                        cleanList.add(customBeanE.mode)
                        cleanList.add(customBeanE.wind)
                        cleanList.add(customBeanE.water)
                        cleanList.add(customBeanE.repeat)
                        cleanList.add(customBeanE.carpet)
                        cleanList.add(customBeanE.check)
                        customCleaning.add(cleanList)
                    }
                }
                currentOrderData?.roomPreference = customCleaning
                currentOrderData?.roomCount = customCleaning.size
                // The comparison uses the number of checked rows, so checking every mapped room
                // marks the appointment global.
                currentOrderData?.isGlobal =
                    if (robotMapApi.cleanPlanInfo?.cleanRoomList?.size == customCleaning.size) 1 else 0

                // Equivalent to customCleaning being non-empty, so an appointment with no checked
                // custom room is never saved and only shows a toast.
                var isDirty = false
                for (customBeanE in it) {
                    if (customBeanE.check == 1) {
                        isDirty = true
                        break
                    }
                }
                if (isDirty) {
                    val intent = Intent()
                    setResult(RESULT_OK, intent.putExtra("OrderData", currentOrderData).putExtra("isEdit", false))
                    finish()
                } else {
                    ToastUtils.show(getString(R.string.control_home_custom_none))
                }
            }
        }
    }

    /**
     * OK saves a single row with room id 0, the name "room", the current mode, wind and water, and
     * isGlobal 1, then finishes. Cancel leaves the screen open with nothing saved.
     */
    private fun showNoRoomSelectTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContentGravityStart()
            .setContent(getString(R.string.settings_plan_no_room_selected_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener{
                override fun onOK() {
                    val customCleaning = mutableListOf<List<Any>>()
                    val allRoomClean =
                        arrayOf(0, "room", 0, customBean.mode, customBean.wind, customBean.water, 0, 0, 0)
                    customCleaning.add(mutableListOf(*allRoomClean))

                    currentOrderData?.isGlobal = 1
                    currentOrderData?.roomPreference = customCleaning
                    currentOrderData?.roomCount = customCleaning.size
                    val intent = Intent()
                    setResult(RESULT_OK, intent.putExtra("OrderData", currentOrderData).putExtra("isEdit", false))
                    finish()
                }

                override fun onCancel() {

                }

            })
            .show(supportFragmentManager, "NoRoomSelectTipDialog")
    }


    override fun onResume() {
        super.onResume()
        // Re-arms updateMapFinish so the next map update after returning to this screen dismisses
        // loading and relocates again.
        firstLoad = true

    }
}
