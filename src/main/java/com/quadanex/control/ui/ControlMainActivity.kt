/*
 * Drives the device control screen of a cleaning robot. It subscribes to the device's MQTT topics,
 * turns each property report into the status line, buttons, setting strips, fault panel and map,
 * and sends the user's commands through ControlVM. Device data arrives through event LiveData
 * observed in createObserver, map bytes go into the one shared RobotMapApi instance, and layout
 * clicks arrive through the inner ProxyClick class. Several steps read and write the same fields
 * (tabPosition, selectRoomSet, customList, isEditAreaOrSpot, currentFault), so a property report
 * can replace what the user just picked unless the guards around those fields are kept. initView
 * must run setMqttTopic before onDestroy unsubscribes, and onDestroy resets the shared IotBase
 * state so the next device page starts empty.
 */
package com.quadanex.control.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.BuildConfig
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import java.text.DecimalFormat
import java.util.TimeZone
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.majiajie.pagerbottomtabstrip.NavigationController
import timber.log.Timber
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.res.ext.init
import com.mivevo.glview.GlobalView
import kotlinx.android.synthetic.main.activity_control_main.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.view.SegmentedGroup
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import android.widget.ImageView
import java.util.Vector
import me.hgj.jetpackmvvm.util.ActivityMessenger
import me.hgj.jetpackmvvm.util.GhostFragment
import com.quadanex.common.bean.mqtt.DevProperties
import java.math.RoundingMode
import android.text.TextUtils
import com.airbnb.lottie.LottieAnimationView
import com.mivevo.bean.RobotPoseInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.control.dialog.MoppingSetTipDialog
import com.quadanex.res.dialog.CreateMapTipDialog
import com.quadanex.res.dialog.WarningTipDialog
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.util.isPhone

/**
 * Registered under a router path so other screens can open it by that path. BaseActivity binds it
 * to ControlVM and the generated layout binding used through mDatabind.
 */
@Route(path = "/control/controlMain")
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>()  {
    /**
     * Device topics built by MqttTopicUtil in setMqttTopic. onDestroy unsubscribes exactly this
     * list, so initView must assign it before the activity is destroyed, or reading the lateinit
     * property throws.
     */
    private lateinit var mTopicList: ArrayList<String>

    /**
     * Wall-clock milliseconds truncated to Int, stamped in onDownloadBytes each time map bytes
     * arrive; getPropertyInitDataView subtracts it from the current time, truncated the same way.
     */
    private var mapReceiveTime = 0

    //底部sheet
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null


    /**
     * Built once, lazily, by setUpModeTab, setUpPowerTab and setUpWaterTab. Null means that strip
     * has not been assembled yet; later calls only move its selection.
     */
    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null
    /**
     * String resource ids indexed by the selected strip index: three mode names, four power levels
     * and three water levels. initTabView fills them before any setUp*Tab call reads them.
     */
    private lateinit var modeNameList: Array<Int>
    private lateinit var powerNameList: Array<Int>
    private lateinit var waterLvNameList: Array<Int>

    /**
     * Non-null only when IotBase.isDebug() was true in initView. debugSb is cleared and rebuilt on
     * each property report, while debugScrollSb keeps a growing event log with the newest line
     * first.
     */
    private var debugSb: StringBuilder? = null
    private var debugScrollSb: StringBuilder? = null
    /**
     * Kept so onDestroy can dismiss an upgrade prompt that showFirmwareUpgradeDialog left open.
     */
    private var firmwareUpgradeDialog: RobotDialogBottom? = null
    /**
     * Last code passed to handleFault, which ignores a repeat of the same code. User commands set
     * it back to -1 so the next report redraws the panel even if the code has not changed. The
     * firmware prompt only appears while it is 0 or -1.
     */
    private var currentFault: Int? = -1
    /**
     * Four item views per strip, in the order they are added to the navigation controllers. The
     * mode and water lists end with an empty, unclickable filler item.
     */
    private var modeItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    /**
     * Rooms of the custom cleaning preference, built by the preference observer when preferOn is
     * 1. It stays null until the first such response, and tab 1 reads its checked rooms when a
     * clean starts.
     */
    var customList: List<CustomBean>? = null
    var customRoomAdapter = CustomRoomAdapter(ArrayList())
    /**
     * Room ids tapped on the map while tab 0 is active. Being a set, a room tapped twice is stored
     * once; ids are widened to Int before being sent.
     */
    private val selectRoomSet: MutableSet<Byte> = mutableSetOf()
    /**
     * One map engine shared by the map view, all map listeners and every clean command. Each
     * property report rewrites its selection and clean mode.
     */
    val robotMapApi = RobotMapApi()
    /**
     * Without this JVM name the property's getter would also be called getTabPosition() and clash
     * with the explicit function below. The radio group sets 0 for the common tab and 1 for the
     * custom tab, but getPropertyInitDataView copies custom_type into it unchanged.
     */
    @get:JvmName("tabPositionValue")
    var tabPosition: Int = -1
    fun getTabPosition() = tabPosition
    private var currentMode = -1
    private var currentPower = -1
    private var currentWater = -1

    /**
     * Name of the animation asset last started by startCleanGif; compared to tell a new animation
     * from a repeat request.
     */
    private var preAssetName: String? = null
    /**
     * True until the map's first onParseFinish. While it is true, onResume does not re-request the
     * map, because the first property report fetches it.
     */
    private var firstLoadMap = true
    /**
     * Makes the map setup and firmware check in the property observer run only for the first
     * report after the screen opens.
     */
    private var firstGetProperties = true

    /**
     * Set after the delayed switch into area or spot editing and cleared when editing ends. While
     * true, downloaded maps are not parsed, and property reports neither reset the map's clean
     * mode nor clear drawn areas in the non-area, non-spot branch.
     */
    private var isEditAreaOrSpot = false
    /**
     * One decimal with a leading zero: a cleaning_area of 1234 is shown as 12.3, and 0 as 0.0.
     */
    private val numFormat = DecimalFormat("#0.0")

    override fun layoutId(): Int {
        return R.layout.activity_control_main
    }

    /**
     * The order matters. The area and spot buttons start disabled until a property report selects
     * tab 0. The map view and its listeners exist before the topics are subscribed. The strips are
     * built before any property report calls setUp*Tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        setStatusBarColor(this, R.color.color_theme)
        setButtonEnabledAreaAndSpot(false)
        initMapView()
        setMqttTopic()
        initTabView()
        // Debug builds show two log panels: tv_debug holds the latest property summary, and
        // tv_debug_scroll holds a scrollable event log.
        if (IotBase.isDebug()) {
            val llDebugLog = findViewById<LinearLayout>(R.id.ll_debug_log)
            llDebugLog.visible()
            debugSb = StringBuilder()
            debugScrollSb = StringBuilder()
            val tvDebug = findViewById<TextView>(R.id.tv_debug)
            tvDebug.text = "设备当前无状态"

            val tvDebugScroll = findViewById<TextView>(R.id.tv_debug_scroll)
            tvDebugScroll.movementMethod = ScrollingMovementMethod()
        }


        // Placeholder status, shown until the first property report replaces it.
        val tvDevStatus = findViewById<TextView>(R.id.tv_dev_status)
        tvDevStatus.text = getString(R.string.control_clean_connecting)


        //获取云存储url
        LogUtilsRobot.d("控制界面 在线 ")
        mViewModel.getCloudStorageAccessUrl(1)
    }

    /**
     * Refreshes the device name each time the screen returns. After the first map has been parsed,
     * it also restarts the grid map loop (paired with exitGridMap in onPause) and fetches map type
     * 0 again.
     */
    override fun onResume() {
        super.onResume()
        LogUtilsRobot.d("控制界面 onResume ......firstLoadMap $firstLoadMap")
        //设备名称
        val tvDevName = findViewById<TextView>(R.id.tv_dev_name)
        tvDevName.text = IotBase.getCurrentRobotInfo().nikeName

        // On the first resume firstLoadMap is still true, so the first map request comes from the
        // property observer instead.
        if (!firstLoadMap) {
            Timber.d("拉地图 onResume ${mViewModel.mapInfo?.mapType}")
            mViewModel.loopGetGridMapJob()
            mViewModel.getMapByType(0)
        }
    }

    /**
     * Wires device events to the view. The subscription state starts property polling, each
     * property report redraws the screen and the fault panel, path points feed the map, and view
     * model results drive the firmware prompt, the custom room list and map parsing.
     */
    override fun createObserver() {
        super.createObserver()
        //订阅状态
        eventViewModel.subscribeStateEvent.observe(this) {
            // Only states 1 and 2 are handled; any other value is ignored.
            when (it) {
                1 -> {
                    setDebugScrollText("订阅成功 开始请求设备属性")
                    LogUtilsRobot.d("订阅成功 开始请求设备属性 ...... ")
                    // Starts the first-phase property polling job, which the property observer
                    // later swaps for the regular loop.
                    mViewModel.loopGetPropertyFirst()
                    // The time zone is sent at most once per flag: the flag is cleared right
                    // after, so later subscriptions skip it.
                    if (MqttManager.isConfigZone) {
                        // Offset in seconds, including daylight saving at this moment. A UTC+8
                        // zone gives 28800000 ms / 1000 = 28800.
                        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                        mViewModel.setPropertyTimeZone(offset)
                        MqttManager.isConfigZone = false
                    }
                }

                2 -> {
                    setDebugScrollText("取消订阅成功")
                    LogUtilsRobot.d(" 取消订阅成功 ")
                }

            }
        }
        //设备接收到MQTT数据 开始解析
        eventViewModel.onTransmitMessageEvent.observe(this) { data ->
            setDebugScrollText("UI开始解析Mqtt数据 --->")
        }

        // Text from the event bus goes straight to the debug scroll log, which ignores it outside
        // debug builds.
        eventViewModel.logEvent.observe(this) {
            setDebugScrollText(it)
        }

        //设备属性
        eventViewModel.devPropertyEvent.observe(this) {
            Timber.d("主界面收到 设备属性-->>->    $it")
            //取消获取设备属性 job
            mViewModel.getPropertyCount = 0
            // The first-phase job is non-null only until the first report, so cancelling and
            // nulling it here switches to loopGetProperty exactly once.
            if (mViewModel.getPropertyMqttJobFirst != null) {
                mViewModel.getPropertyMqttJobFirst?.cancel()
                mViewModel.getPropertyMqttJobFirst = null
                mViewModel.loopGetProperty()
            }

            // The view is redrawn before handleFault runs. For faults 2100 to 2112,
            // getPropertyInitDataView skips the status line, so the status text written by
            // handleFault is not overwritten on later reports.
            getPropertyInitDataView(it)
            // Code 2 is not a device fault here. It stands for the quiet notice, which is shown
            // until toErrorWarnClose records it as seen.
            if (it.quiet_status.quieting==1&&!IotBase.getHasShowQuiet()){
                //如果设备处于免打扰模式先显示免打扰
                handleFault(2)
            }else{
                handleFault(it.fault)
            }
            // Runs once per screen: it sets the map language, makes the first map fetch, starts
            // the grid loop, and runs the firmware check unless IotBase already records one.
            if (firstGetProperties) {
                mViewModel.setMapLanguage()
                mViewModel.getMapByType(0)
                mViewModel.loopGetGridMapJob()
                if (!IotBase.getHasCheckDeviceUpgrade()) {
                    checkFirmwareUpgrade()
                }
                firstGetProperties = false
            }
        }

        //设备发送拉过的x y
        eventViewModel.devPathEvent.observe(this) {
            // Passes the current idle state to the map together with the path points.
            updateCurrentPath(IotBase.isIdle(), it)
        }

        //检查固件
        mViewModel.otaFirmwareInfoLiveData.observe(this) { resultState ->
            parseState(resultState, {
                // In debug builds any answer is used, whatever its upgrade flag; release builds
                // use it only when upgrade is 1.
                var upgradeBean: FirmwareOtaInfo? = null
                if (BuildConfig.DEBUG) {
                    LogUtilsRobot.e("是否升级 ${it.upgrade}")
                    upgradeBean = it
                } else {
                    if (it.upgrade == 1) {
                        upgradeBean = it
                    }
                }
                //展示固件升级弹框
                upgradeBean?.apply {
                    // No prompt appears while a fault is on screen. The stored counter works as a
                    // skip count: with 2 stored, the next two answers lower it to 1 and then 0,
                    // and the third answer shows the dialog.
                    if (currentFault == 0 || currentFault == -1) {
                        if (IotBase.getHasShowUpgradeDialog() == 0) {
                            showUpgradeDialog(this)
                        } else {
                            IotBase.setHasShowUpgradeDialog(IotBase.getHasShowUpgradeDialog() - 1)
                        }
                    }
                }
            }, FirmwareOtaErrorHandler)
        }

        //清扫偏好设置
        mViewModel.getPreferenceLiveData.observe(this) { info ->
            if (info.preferOn == 0) {
                // preferOn 0 checks the common tab, and 1 or 2 checks the custom tab. Only 1 shows
                // the custom room editor; 2 keeps the common settings panel.
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            }
            if (info.preferOn == 1 || info.preferOn == 2) {
                findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
            }
            //编辑自定义清扫控制按钮可用
            findViewById<View>(R.id.layout_clean_custom).visibility = if (info.preferOn == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (info.preferOn == 1) View.GONE else View.VISIBLE

            if (info.preferOn == 1) {
                // Builds the room list from the preference's rooms and the current map. An empty
                // result shows the empty-state view instead of the list.
                customList = mViewModel.installCustomData(info.room, robotMapApi)
                LogUtilsRobot.d("定制数据 组装 $customList")
                //设置定制清扫中的房间列表
                var count = 0
                if (customList!!.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                    findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                    // The sort card appears here only when the bottom sheet is already expanded;
                    // the sheet callback decides it on later state changes.
                    if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                        findViewById<CardView>(R.id.cv_clean_sort).visible()
                    }
                    findViewById<View>(R.id.rv_custom_list_view_line).visible()
                    val roomIds = arrayListOf<Int>()
                    customList?.forEach {
                        if (it.check == 1) {
                            count++
                            roomIds.add(it.roomId)
                        }
                    }
                    //更新房间
                    robotMapApi.resetSelectRoom(false)
                    // The map selection is cleared in every case, but it is redrawn from the
                    // checked rooms only while the device is idle. While the device works, the map
                    // shows no checked rooms.
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect2(roomIds)
                    }
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    // 0x12 is 18, the same clean mode that onParseFinish sets for tab 1.
                    robotMapApi.setCurrentCleanMode(0x12, IotBase.isIdle())

                    customRoomAdapter.setList(customList!!)
                    customRoomAdapter.notifyDataSetChanged()
                } else {
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).visible()
                    findViewById<RecyclerView>(R.id.rv_custom_list_view).gone()
                    findViewById<View>(R.id.rv_custom_list_view_line).gone()
                    findViewById<CardView>(R.id.cv_clean_sort).gone()
                }
                // A count of 0 or 1 uses the single-room string, and more than 1 the plural one.
                // With 0 the tip is hidden and the cleaning status row is shown instead.
                findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_rooms, count.toString())
                if (count > 1) {
                    findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_rooms, count.toString())
                } else {
                    findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_one_room, count.toString())
                }
                findViewById<TextView>(R.id.tv_set_point_tip).visibility = if (count > 0) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility = if (count > 0) View.GONE else View.VISIBLE
            } else {
                // For preferOn 0 or 2, the tip follows the map selection in selectRoomSet, and the
                // sort card is always hidden.
                findViewById<TextView>(R.id.tv_set_point_tip).visibility = if (selectRoomSet.size > 0) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility = if (selectRoomSet.size > 0) View.GONE else View.VISIBLE
                findViewById<CardView>(R.id.cv_clean_sort).gone()
            }

        }

        //下载云存储数据
        mViewModel.downloadForByteArrayLiveData.observe(this) { it ->
            onDownloadBytes(it)
        }


    }

    /**
     * Stamps the arrival time, then either skips the bytes or hands them to RobotMapApi. A parse
     * ends in onParseFinish, which re-applies the custom selection.
     */
    private fun onDownloadBytes(it: ByteArray) {
            Timber.d("地图下载   ${tabPosition} ${isEditAreaOrSpot}")
            mapReceiveTime = System.currentTimeMillis().toInt()
            LogUtilsRobot.d("开始解析地图   isEditAreaOrSpot ${isEditAreaOrSpot} ，，selectRoomSet.size = ${selectRoomSet.size} , tabPosition : ${tabPosition}")
            // Rooms picked on the map are kept, so the map is not re-parsed
            if (tabPosition == 0 && selectRoomSet.size > 0) {
                return
            }
            // While an area or spot is being edited nothing is parsed, so the shape on screen is
            // left as drawn.
            if (!isEditAreaOrSpot) {
                // The charging flag is set before parsing, so the parse already has it.
                robotMapApi.setIsCharge(IotBase.currentDevProperties.charge_state == 1)
                robotMapApi.parseMapData(4016, it, 1)
                robotMapApi.setBackground(null)
                // Any exception thrown while reading the parsed parts for logging is caught, so
                // logging never aborts the map update.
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
    }

    /**mqtt topic*/
    private fun setMqttTopic() {
        // The product id and serial are set first because subDevTopic builds the topic names from
        // them. onDestroy clears the same util.
        MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn(
            IotBase.currentRobotInfo.productId,
            IotBase.currentRobotInfo.deviceSn
        )
        mTopicList = MqttTopicUtil.getInstance()?.subDevTopic()!!
        // All topics use QoS 0. The IntArray holds one zero per topic, because the QoS array must
        // match the topic array in length.
        MqttManager.subscribe(mTopicList.toTypedArray(), IntArray(mTopicList.size) { 0 })
        // Marks a device page as open; onDestroy sets it back to false.
        MqttManager.isDevicePage = true
    }


    /**
     * Attaches the map to its frame and registers two callbacks, one for room taps and one for
     * parse completion. Both reach into this activity's state, which is why onDestroy removes
     * them.
     */
    private fun initMapView() {
        robotMapApi.initMapView(
            this,
            findViewById<FrameLayout>(
                R.id.layout_map
            )
        )
        robotMapApi.setRoomListener(object : GlobalView.RoomListener {
            // Called for both selecting and deselecting a room. On tab 1 it edits the custom
            // preference. On tab 0 it maintains selectRoomSet and the tip. Tab 1 and any other
            // value return at the tab check below.
            override fun setSelect(roomId: Byte, roomName: String?, select: Boolean) {
                Timber.d("选中房间 ${roomId}  ${roomName}")
                //预定义清扫时，选中房间进入到开始清扫页面
                if (getTabPosition() == 1){
                    if (select){
                        // A newly tapped room starts with mode, wind and water set to 1 and repeat
                        // set to 0, and opens the settings screen. The name falls back to
                        // "customRoom" when the map gives none.
                        val customBean = CustomBean().apply {
                            this.roomId = roomId.toInt()
                            this.roomName = roomName?:"customRoom"
                            mode = 1
                            wind = 1
                            water = 1
                            repeat = 0
                        }
                        startActivityToCustomCleanSettings(customBean)
                    }else{
                        // Only rooms already in the preference are erased, so deselecting a room
                        // that was never saved sends nothing.
                        if (customList?.any { it.roomId == roomId.toInt() } == true){
                            //去除预定义清扫，需要只判断这个房间id在预定义清扫列表中存在才会发送
                            mViewModel.setPreferenceErase(roomId.toInt())
                        }
                    }
                }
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
                // The tip and the status row swap places. One room shows the single-room text, two
                // or more show the plural text with the count, and none hides the tip.
                tv_set_point_tip.isVisible = selectRoomSet.size > 0
                ll_status_cleaning.visibility = if (selectRoomSet.size > 0) View.GONE else View.VISIBLE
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
                // The first parse recenters the map and clears firstLoadMap, which lets onResume
                // fetch maps from then on.
                if (firstLoadMap) {
                    robotMapApi.reLocation()
                    robotMapApi.setBackground(null)
                    firstLoadMap = false
                }
                // Tab 1 needs the preference to mark rooms. While customList is null this call
                // fetches it and the preference observer applies it; the next check then fails in
                // the same call, because customList is still null.
                if (customList == null && getTabPosition() == 1) {
                    mViewModel.getPreference(false)
                }
                // Every later parse gets the checked rooms, the preference colors and clean mode
                // 18 applied again. Room marks are drawn only while idle.
                if (customList != null && getTabPosition() == 1){
                    val selectedRooms = mutableListOf<Int>()
                    customList?.forEach { customBean ->
                        if (customBean.check == 1){
                            selectedRooms.add(customBean.roomId.toInt())
                        }
                    }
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

    /**
     * Builds the three setting strips, the custom room list and the bottom sheet. It runs once
     * from initView. Each item list needs four entries, because each strip adds indexes 0 to 3.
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

        // The fourth mode entry is an empty, unclickable filler; only indexes 0 to 2 map to modes
        // and names.
        modeItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_sweep_and_mop_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_mop_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )
        // All four power items are real levels, one per entry of powerNameList.
        powerItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_quiet_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_normal_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_mid_range_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_power_strong_grey, true)
        )
        // Water has three levels plus a filler, laid out like the mode strip.
        waterItemList = mutableListOf(
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_1_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_2_grey, true),
            newItem(R.drawable.shape_bg_theme_color, R.mipmap.ic_water_3_grey, true),
            newItem(R.drawable.shape_bg_empty, R.drawable.shape_bg_empty, false)
        )

        // Each setUp*Tab builds its controller on this first call and takes its initial selection
        // from the current device properties.
        setUpModeTab()
        setUpPowerTab()
        setUpWaterTab()

        initDataViewTabRadioButton()

        // Tapping a row opens its settings; tapping its check icon saves the whole list.
        rv_custom_list_view.init(LinearLayoutManager(this), customRoomAdapter)
        customRoomAdapter.setOnItemClickListener { adapter, view, position ->
            onCustomRoomItemClick(adapter, view, position)

        }
        // Child clicks are told apart by view id, and only the check icon sends anything.
        customRoomAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter as CustomRoomAdapter).getItem(position)
            when(view.id){
                R.id.iv_custom_check -> onCustomRoomSaveClick(adapter, view, position)
                R.id.swipe_menu_icon ->{

                }
            }
        }
        // The sheet starts hidden; toAdjust and dragging move it to collapsed and expanded.
        bottomSheetBehavior = BottomSheetBehavior.from(fl_bottom_layout)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Dragging and expanded use the white background, hide the floating action icon, and
            // show the sort card only for tab 1 with a non-empty custom list while idle. Collapsed
            // restores a clear background and the icon. Other states change nothing.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        fl_bottom_layout.setBackgroundResource(R.drawable.home_button_clean_start_white)
                        iv_home_clean_action.gone()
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
    /**
     * Opens the settings for the tapped row; position indexes the adapter's current data.
     */
    private fun onCustomRoomItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivityToCustomCleanSettings(customRoomAdapter.data[position])
    }

    /**
     * Sends every row of the adapter as the new preference, not only the tapped one. Nothing is
     * sent unless the device is idle.
     */
    private fun onCustomRoomSaveClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!IotBase.isIdle()) {
            return
        }
        // Each row becomes nine values in a fixed order: id, name (empty if null), material, mode,
        // wind, water, repeat, carpet and check.
        val extraList: MutableList<List<Any>> = ArrayList()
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
        // With no rows, the preference is erased with argument 0 instead of sending an empty list.
        if (extraList.size == 0) {
            mViewModel.setPreferenceErase(0)
        } else
            mViewModel.setPreference(extraList)
        // Redraws the rows right away; the adapter data itself is not changed here.
        customRoomAdapter.notifyDataSetChanged()
    }

    /**
     * Maps the radio group to tabPosition and guards both tab buttons. A switch is refused while
     * station_act is 1 or while fault 2112 or clean mode 7 is reported. A working device must
     * confirm it first, and an idle one applies it directly.
     */
    private fun initDataViewTabRadioButton() {
        val segmentedGroup = findViewById<SegmentedGroup>(R.id.rb_home_group)
        // Any checked button other than the custom one maps to 0.
        segmentedGroup.setOnCheckedChangeListener { _, checkedId ->
            tabPosition = if (checkedId == R.id.rb_home_custom_clean) {
                1
            } else {
                0
            }
        }

        // A RadioButton's click listener runs after the button has become checked, so the group
        // listener has already updated tabPosition when these checks run.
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
            // A working device gets the confirm dialog; its cancel button re-checks the radio from
            // custom_type.
            if (IotBase.currentDevProperties.work_mode != 0) {
                showStopCleanToChangeCleanModeTipDialog(tabPosition)
            } else {
                layout_clean_custom.visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
                layout_clean_config.visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
                // The preference type is sent only once the map has a clean plan, and the room
                // selection and the tip are cleared at the same time.
                if (robotMapApi.getCleanPlanInfo() != null) {
                    mViewModel.setPreferenceType(tabPosition)
                    robotMapApi.resetSelectRoom(false)
                    tv_set_point_tip.visibility = View.GONE
                    ll_status_cleaning.visible()
                }
            }

        }
        // The switch is refused when privacy.map_uploads is 1, when map_num is 0 (the common tab
        // is re-checked), when station_act is 1, during fault 2112 or clean mode 7, and while an
        // area or spot edit is open. Otherwise it fetches the preference and applies the switch
        // like the common button.
        findViewById<RadioButton>(R.id.rb_home_custom_clean).setOnClickListener {
            //定制房间，当隐私开关开启时，判断是否允许上传地图
            val privacy = IotBase.currentDevProperties.privacy
            if (privacy != null && privacy.map_uploads == 1)
            {
                showToPrivacySecurityToOpenMapDialog()
                return@setOnClickListener
            }
            if (IotBase.currentDevProperties.map_num == 0) {
                //当前不存在地图时，强制切换到全局模式
                ToastUtils.show(getString(R.string.control_home_complete_clean))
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
                // While an area or spot edit is open, the message for clean mode 6 or 4 is shown
                // and the common tab is re-checked.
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
                // The preference is requested before the work check, so the room list is refreshed
                // whichever way the switch goes.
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
     * Selects the strip item for the given mode and sets which of the three mode items can be
     * tapped. The defaults come from the current properties; getPropertyInitDataView passes
     * per-project limits derived from the tank and cloth states.
     */
    private fun setUpModeTab(
        mode: Int = IotBase.currentDevProperties.mode,
        isSweepClickable: Boolean = true,
        isSweepAndMopClickable: Boolean = true,
        isMopClickable: Boolean = true,
    ) {
        // The selection listener is attached only here, once, so later calls never stack
        // listeners.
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
                        addSimpleTabItemSelectedListener { index, _ ->
                            txt_mode_name.setText(modeNameList[index])
                            // A user pick clears currentFault so the next report redraws the fault
                            // panel, then sends the mode index.
                            currentFault = -1
                            mViewModel.setSweepMode(index)
                        }
                    }
        }
        // Clamped into 0..2 so that the name array and the item list can be indexed: 5 becomes 2,
        // and -1 becomes 0.
        var modeI = mode
        if (modeI > 2) {
            modeI = 2
        }
        if (modeI < 0) {
            modeI = 0
        }
        modeNavigationController?.setSelect(modeI, false)

        txt_mode_name.setText(modeNameList[modeI])

        // Index 3, the filler, is left untouched.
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

    /**
     * Same pattern for suction. The strip is built once, then the selection follows wind clamped
     * into 0..3 (so 7 shows level 3), and the items can be tapped only when mode is not 2.
     */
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
                            // Picks are ignored when mode is 2, the same condition under which the
                            // items are made unclickable below.
                            if (IotBase.currentDevProperties.mode == 2)//拖地模式
                            {
                                return@addSimpleTabItemSelectedListener
                            }
                            txt_power_lv_name.setText(powerNameList[index])
                            // Resets currentFault before sending, like the mode strip.
                            currentFault = -1
                            mViewModel.setWind(index)
                        }
                    }
        }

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


    /**
     * Shows the name of the picked water level, resets currentFault and sends the level index.
     */
    private fun onWaterTabSelected(index: Int, oldIndex: Int) {
        // In sweep-only mode (mode 0) water changes are ignored, matching the items being made
        // unclickable below.
        if (IotBase.currentDevProperties.mode == 0) {
            return
        }
        txt_water_name.setText(waterLvNameList[index])
        currentFault = -1
        mViewModel.setWater(index)
    }

    /**
     * Builds the water strip once and selects water clamped into 0..2 (for example, 4 shows level
     * 2). The three real items can be tapped only when mode is not 0.
     */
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
        var waterI = IotBase.currentDevProperties.water
        if (waterI > 2) {
            waterI = 2
        }
        if (waterI < 0) {
            waterI = 0
        }
        waterLvNavigationController?.setSelect(waterI, false)

        txt_water_name.setText(waterLvNameList[waterI])
        for (i in 0..2) {
            waterItemList[i].setItemClick(IotBase.currentDevProperties.mode != 0)
        }
    }

    /**
     * Creates one strip item: its clickability is set first, then the checked and unchecked
     * drawables are passed to initialize.
     */
    private fun newItem(checkedRes: Int, uncheckedRes: Int, isItemClick: Boolean = true): JustChangeBgItemView {
        return JustChangeBgItemView(this).apply {
            setItemClick(isItemClick)
            initialize(checkedRes, uncheckedRes)
        }
    }

    /**
     * 打开自定义清扫设置
     */
    private fun startActivityToCustomCleanSettings(customBean: CustomBean) {
        // The edited room comes back in the result and is sent with the other rooms' preferences.
        ActivityMessenger.startActivityForResult<CustomCleanSettingsActivity>(this, "CustomBean" to customBean) {
            // Opens the settings screen for one room. The result goes to
            // CustomSettingsResultHandler together with the ghost fragment found by resultGhost,
            // which is looked up inside the callback while the result is being delivered.
            CustomSettingsResultHandler(supportFragmentManager, resultGhost(), this)(it)
        }
    }

    /**
     * 回充
     */
    private fun charge() {
        // Chooses by the charge button label that getPropertyInitDataView set. Only the plain
        // charge label sends start_recharge; the cancel label or the charging label sends
        // stop_recharge.
        LogUtilsRobot.d("点击回充  " + IotBase.getCleanMode())
        currentFault = -1
        if (findViewById<TextView>(R.id.home_charge_text).text == getString(R.string.control_home_charge)) {
            mViewModel.deviceClean("start_recharge")
        } else {
            mViewModel.deviceClean("stop_recharge")
        }
    }

    /**
     * 开始清扫或创建地图
     */
    private fun starCleanOrCreateMap() {
        // With no current map and work_mode 0, it offers to create a map instead of cleaning:
        // charge_state 1 picks the dialog that leads to map creation, and otherwise it picks the
        // dialog that cleans without saving. Because && binds tighter than ||, the toast case is
        // fault 2111, or fault 2112 while charging.
        LogUtilsRobot.d("开始清扫  " + IotBase.getCleanMode())
        if (IotBase.currentDevProperties.current_map_id == 0 && IotBase.currentDevProperties.work_mode == 0) {
            //未构建地图且在待机模式，提示创建地图
            if (IotBase.currentDevProperties.charge_state == 1) {
                //充电时，才需要判断是否保存地图
                showCreateMapTipDialog()
            } else {
                showCreateMapNoSaveTipDialog()
            }
        } else if (IotBase.currentDevProperties.fault == 2111 ||
            IotBase.currentDevProperties.fault == 2112 && IotBase.currentDevProperties.charge_state == 1
        ) {
            //建图中
            ToastUtils.show(getString(R.string.creating_map_wait))
        } else {
            startClean()
        }
    }

    /**
     * 开始清扫
     */
    private fun startClean() {
        // Picks the command from IotBase.getCleanMode() and decides between start and pause from
        // the clean button label. Any label other than start or continue means pause (action 2);
        // otherwise it starts or resumes (action 1).
        Timber.d("开始清扫  " + IotBase.getCleanMode())
        currentFault = -1
        when (IotBase.getCleanMode()) {
            1 -> {
                //全屋清扫
                val allHouse = mutableListOf<Int>()
                // The current map selection is sent as well, even when it is empty.
                selectRoomSet.forEach {
                    allHouse.add(it.toInt())
                }
                if (findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_start) &&
                    findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_status_continue)
                ) {
                    //清扫中 暂停清扫
                    mViewModel.setRoomClean(1, 2, allHouse)
                } else {
                    //开始或继续清扫
                    mViewModel.setRoomClean(1, 1, allHouse)
                }
            }

            // Starting an area clean goes through saveAreaMapData, which checks the drawn areas
            // before sending them.
            6 -> {
                //划区清扫
                if (findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_start) &&
                    findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_status_continue)
                ) {
                    //清扫中 暂停清扫
                    mViewModel.setZoneClean(2)
                } else {
                    //开始或继续清扫
                    saveAreaMapData()
                }
            }

            // Only the start label checks for a drawn point. The continue label resumes with 1,
            // and any other label pauses with 2.
            4 -> {
                //点清扫
                if (findViewById<TextView>(R.id.home_clean_text).text == getString(R.string.control_home_start)) {
                    //是待命状态，点击清扫按钮，需要先判断地图上有没有点
                    if (robotMapApi.userGetSettingNavigationPoseMult().size < 1) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    // Only the first drawn point is sent, as a two-value x, y list.
                    val temp = robotMapApi.userGetSettingNavigationPoseMult()[0]
                    with(temp) {
                        //x 为 1100 时表示点未设置
                        if (x == 1100f) {
                            ToastUtils.show(getString(R.string.control_home_toast_set_point))
                            return
                        }
                        // Editing ends here, so later maps are parsed again.
                        isEditAreaOrSpot = false
                        val point = mutableListOf<Float>()
                        point.add(x)
                        point.add(y)
                        mViewModel.startPointClean(1, point)
                    }
                } else if (findViewById<TextView>(R.id.home_clean_text).text == getString(R.string.control_home_status_continue)) {
                    mViewModel.setPointClean(1)
                } else {
                    mViewModel.setPointClean(2)
                }
            }

            else -> {
                // Other modes clean rooms. Tab 1 sends the checked custom rooms and returns with a
                // toast when none are checked, even for a pause. Any other tab sends
                // selectRoomSet, which may be empty.
                val areaList: MutableList<Int> = mutableListOf()
                if (tabPosition == 1) {
                    customList?.forEach {
                        if (it.check == 1) {
                            areaList.add(it.roomId)
                        }
                    }
                    if (areaList.size < 1) {
                        ToastUtils.show(getString(R.string.control_home_custom_none))
                        return
                    }
                } else {
                    selectRoomSet.forEach {
                        areaList.add(it.toInt())
                    }
                }
                if (findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_start) &&
                    findViewById<TextView>(R.id.home_clean_text).text != getString(R.string.control_home_status_continue)
                ) {
                    //清扫中 暂停清扫
                    mViewModel.setRoomClean(0, 2, areaList)
                } else {
                    //开始或继续清扫
                    mViewModel.setRoomClean(0, 1, areaList)
                }
            }
        }
    }

    /**
     * 划区清扫
     */
    private fun setAreaClean() {
        // Toggles area editing. In clean mode 6 it leaves the mode and clears the drawn areas;
        // otherwise it enters editing after the privacy and map checks.
        Timber.d("划区清扫")
        val uploads = IotBase.currentDevProperties.privacy
        if (uploads?.map_uploads == 1) {
            showToPrivacySecurityToOpenMapDialog()
            return
        }
        if (IotBase.currentDevProperties.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }

        when (IotBase.getCleanMode()) {
            6 -> {
                //之前是划区 点击划区关闭按钮
                mViewModel.setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                robotMapApi.clearAreaMap()
                isEditAreaOrSpot = false
                robotMapApi.setRectAreaPosListener(null)
            }

            else -> {
                //判断当前的状态 是工作状态 还需要弹窗提示
                if (IotBase.isWorking()) {
                    // A working device must confirm first; showStopCleanToAreaTipDialog repeats
                    // these steps on OK, with a 2000 ms delay.
                    showStopCleanToAreaTipDialog()
                    return
                }
                // Requests map type 2 and draws the new area after 1500 ms. isEditAreaOrSpot is
                // set only then, so maps that arrive during the wait are still parsed.
                mViewModel.getMapByType(2, true)
                robotMapApi.resetSelectRoom(false)
                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                setRectAreaPosListener()
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                findViewById<ImageView>(R.id.iv_home_area).postDelayed({
                    robotMapApi.setCurrentCleanMode(6, true)
                    // A returned number of 10 or more shows the area limit message.
                    val sameNum = robotMapApi.addCleanArea(false)
                    isEditAreaOrSpot = true
                    if (sameNum >= 10) {
                        ToastUtils.show(getString(R.string.control_home_area_num_limit))
                    }
                }, 1500L)
            }
        }
    }

    /**
     * 执行保存划区 如果划区多个 会把划区数据进行合并
     */
    private fun saveAreaMapData() {
        // Validates the drawn areas and sends all their points in one flat list. Each validation
        // failure shows its own message, but a missing view, event mode 1 and empty area data
        // return silently.
        if (robotMapApi.globalView == null) {
            return
        }
        if (robotMapApi.eventMode == 1) {
            return
        }
        if (robotMapApi.getAreaNumber(false) == 0) {
            ToastUtils.show(getString(R.string.control_home_area_at_least))
            return
        }
        if (robotMapApi.isRectAreaOutOfMap) {
            ToastUtils.show(getString(R.string.home_area_out_of_map))
            return
        }
        if (robotMapApi.isAreaDataIsInWall) {
            ToastUtils.show(getString(R.string.area_all_in_restricted_ares))
            return
        }
        // Null area data also returns silently.
        val areaData: Vector<FloatArray> = robotMapApi.areaData ?: return
        if (areaData.size <= 0) {
            return
        }
        // Each area array holds three header values, then length pairs of x and y starting at
        // index 3. A length of 4 reads indexes 3 to 10 and appends eight floats. The points of all
        // areas follow one another in temp.
        val temp = mutableListOf<Float>()
        for (areaPoints in areaData) {
            val isSetting = areaPoints[0]
            val type = areaPoints[1]
            val length = areaPoints[2]
            var i = 3
            val point = FloatArray(2)
            while (i < 3 + 2 * length) {
                point[0] = areaPoints[i]
                i++
                point[1] = areaPoints[i]

                temp.add(point[0])
                temp.add(point[1])

                i++
            }
        }
        // The flat list carries no area boundaries, only consecutive x, y pairs.
        mViewModel.setZonePoints(temp)

    }

    /**
     * 点清扫
     */
    private fun setSpotClean() {
        // The same toggle as setAreaClean, but for spot cleaning in clean mode 4. Leaving clears
        // the drawn point. Entering requests map type 1, clears areas and the room selection, and
        // starts a new point after 1500 ms.
        val uploads = IotBase.currentDevProperties.privacy
        if (uploads?.map_uploads == 1) {
            showToPrivacySecurityToOpenMapDialog()
            return
        }
        if (IotBase.currentDevProperties.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }

        when (IotBase.getCleanMode()) {
            4 -> {
                //之前是点清扫 点击点清扫关闭按钮
                mViewModel.setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
                robotMapApi.clearNavigationPose()
                isEditAreaOrSpot = false
                robotMapApi.setRectAreaPosListener(null)
            }

            else -> {
                //判断当前的状态 是工作状态 还需要弹窗提示
                if (IotBase.isWorking()) {
                    showStopCleanToSpotTipDialog()
                    return
                }
                mViewModel.getMapByType(1, true)
                robotMapApi.clearAreaMap()
                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                robotMapApi.resetSelectRoom(false)
                setSpotDetectListener()
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
                findViewById<ImageView>(R.id.iv_home_spot).postDelayed({
                    isEditAreaOrSpot = true
                    robotMapApi.setCurrentCleanMode(4, true)
                    robotMapApi.initNewNavigationPose()
                }, 1500L)
            }
        }
    }

    /**
     * Redraws the screen from one property report. It reads the argument for status, fault and
     * battery, and IotBase.currentDevProperties for most other fields. It also rewrites
     * tabPosition, selectRoomSet and the map's clean mode, so user edits survive only through the
     * isEditAreaOrSpot and work_mode checks below.
     */
    private fun getPropertyInitDataView(data: DevProperties) {
        // Debug builds rebuild the summary from scratch each time.
        IotBase.isDebug.takeIf { it }?.let {
            debugSb?.clear()
            setDebugText("ip:" + data.net_status?.ip)
            setDebugText("信号值:" + data.net_status?.rssi + " ,ping值:" + data.net_status?.ping)
            setDebugText("工作状态:" + data.status + " ,异常码:" + data.fault)
            setDebugText("清扫方式:" + data.sweep_type + " ,扫拖路线:" + data.mop_route)
            setDebugText("工作模式:" + data.work_mode + " ,定制方案:" + data.custom_type)
            setDebugText("盒子:" + data.tank_state + " ,抹布:" + data.cloth_state)
        }

        // The battery icon is chosen by range: 24 picks level 2, 25 picks level 4, 100 picks level
        // 10, and 0, negative values or anything above 100 show the empty icon.
        findViewById<TextView>(R.id.tv_home_battery).text = "${data.quantity}%"
        findViewById<ImageView>(R.id.iv_battery_image).setImageResource(
            when (data.quantity) {
                in 1..24 -> R.mipmap.home_battery_2
                in 25..49 -> R.mipmap.home_battery_4
                in 50..79 -> R.mipmap.home_battery_6
                in 80..99 -> R.mipmap.home_battery_8
                100 -> R.mipmap.home_battery_10
                else -> R.mipmap.home_battery_0
            }
        )
        Timber.d("getPropertyInitDataView status ${data.status}")
        // The status line is written unless the fault is one of 2100 to 2112, whose text
        // handleFault owns; a pending quiet notice also lets it through.
        when {
            isStatusNoThisFault(data.fault) || (data.quiet_status.quieting == 1 &&
                    !IotBase.hasShowQuiet) -> {
                findViewById<TextView>(R.id.tv_dev_status).text = when (data.status) {
                    0 -> getString(R.string.control_home_status_sleep)
                    1 -> getString(R.string.control_home_status_stand_by)
                    2 -> getString(R.string.control_home_status_pause)
                    3 -> getString(R.string.control_home_status_go_charging)
                    4 -> getString(R.string.control_home_status_charging)
                    5, 6, 7 -> getString(R.string.control_home_status_working)
                    8 -> getString(R.string.control_home_status_upgrading)
                    else -> getString(R.string.control_clean_connecting)
                }
            }
        }

        // startClean reads this label back to choose between start and pause: status 2 shows
        // continue, 5 to 7 show pause, and anything else shows start.
        findViewById<TextView>(R.id.home_clean_text).text = when (data.status) {
            2 -> getString(R.string.control_home_status_continue)
            5, 6, 7 -> getString(R.string.control_home_status_pause)
            else -> getString(R.string.control_home_start)
        }
        // The button icon switches to pause for the same statuses 5, 6 and 7.
        when (data.status) {
            5, 6, 7 -> {
                findViewById<ImageView>(R.id.home_clean_image).setImageResource(R.mipmap.img_home_pause)
            }

            else -> {
                findViewById<ImageView>(R.id.home_clean_image).setImageResource(R.mipmap.img_home_start)
            }
        }
        //status 0休眠 1待机 2暂停 3去充电 4充电 5清扫
        findViewById<TextView>(R.id.home_charge_text).text =
            when {
                // charge() reads this label back to choose between start_recharge and
                // stop_recharge.
                IotBase.isGoHome() -> getString(R.string.control_home_cancel_charge)
                data.charge_state == 1 -> getString(R.string.control_home_status_charging)
                else -> getString(R.string.control_home_charge)
            }
        // In mode 0 the mop action button is dimmed and disabled.
        if (IotBase.currentDevProperties.mode == 0) {
            findViewById<ImageView>(R.id.iv_home_clean_action).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_clean_action).isEnabled = false
            findViewById<ImageView>(R.id.iv_home_clean_action).setImageResource(R.mipmap.ic_img_home_mop_s)
        } else {
            findViewById<ImageView>(R.id.iv_home_clean_action).alpha = 1f
            findViewById<ImageView>(R.id.iv_home_clean_action).isEnabled = true
            // Otherwise its icon shows mop_route 1 or any other route.
            findViewById<ImageView>(R.id.iv_home_clean_action).setImageResource(
                if (IotBase.currentDevProperties.mop_route == 1)
                    R.mipmap.ic_img_home_mop_y
                else
                    R.mipmap.ic_img_home_mop_s
            )
        }
        (IotBase.currentDevProperties.cleaning_area / 100f).let {
            // The rounding mode is set before formatting cleaning_area divided by 100.
            numFormat.roundingMode = RoundingMode.HALF_UP
            findViewById<TextView>(R.id.tv_home_area).text = numFormat.format(it)
        }
        findViewById<TextView>(R.id.tv_home_time).text = IotBase.currentDevProperties.cleaning_time.toString()
        // tabPosition follows the device's custom_type here, replacing the radio group's last
        // value.
        tabPosition = IotBase.currentDevProperties.custom_type
        // custom_type 0 checks the common button, and 1 or 2 checks the custom button.
        if (IotBase.currentDevProperties.custom_type == 0) {
            findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
        }
        if (
            (IotBase.currentDevProperties.custom_type == 1) ||
            (IotBase.currentDevProperties.custom_type == 2)
        ) {
            findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
        }
        findViewById<View>(R.id.layout_clean_custom).visibility = if (tabPosition == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.layout_clean_config).visibility = if (tabPosition == 1) View.GONE else View.VISIBLE
        // The area and spot buttons can be used only on tab 0.
        setButtonEnabledAreaAndSpot(tabPosition == 0)

        // Rooms can be edited on the map only while the device is idle.
        robotMapApi.setRoomEnableEdit(IotBase.isIdle)

        // On tab 1 the tip shows only while idle with a non-empty custom list, and the map gets
        // the current clean mode and the preference colors again.
        if (tabPosition == 1) {
            findViewById<TextView>(R.id.tv_set_point_tip).visibility =
                if (IotBase.isIdle && customList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility =
                if (IotBase.isIdle && customList?.isNotEmpty() == true) View.GONE else View.VISIBLE
            robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle)
            customList?.let {
                robotMapApi.setRoomCleanPreference(it, 1)
            }
        } else {
            // On any tab other than 1, the custom colors are removed. The tip logic below is
            // skipped in clean mode 4, which sets its own point tip further down.
            robotMapApi.resetRoomCleanPreferenceChoose()
            if (IotBase.cleanMode != 4) {
                findViewById<TextView>(R.id.tv_set_point_tip).visibility =
                    if ((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility =
                    if ((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty()) View.GONE else View.VISIBLE
            }

            // A map selection survives only while work_mode is 0 or 29; in any other state it is
            // dropped from both selectRoomSet and the map.
            if (((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty())
                || ((IotBase.currentDevProperties.work_mode == 29) && selectRoomSet.isNotEmpty())
            ) {
                findViewById<TextView>(R.id.tv_set_point_tip).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility = View.GONE
            } else {
                selectRoomSet.clear()
                robotMapApi.resetSelectRoom(false)
            }
            // In clean mode 6 the area icon shows cancel and spot is disabled. Editing ends once
            // the device is not idle, and the map's second argument is true only while work_mode
            // is 35.
            if (IotBase.cleanMode == 6) {
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                setButtonEnabledSpot(false)
                if (!IotBase.isIdle) {
                    isEditAreaOrSpot = false
                }
                robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.currentDevProperties.work_mode == 35)
            } else if (IotBase.cleanMode == 4) {
                // Clean mode 4 works the same way, with work_mode 14, and also shows the set-point
                // tip and hides the status row during it.
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
                setButtonEnabledArea(false)
                if (!IotBase.isIdle) {
                    isEditAreaOrSpot = false
                }
                robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.currentDevProperties.work_mode == 14)
                findViewById<TextView>(R.id.tv_set_point_tip).setText(getString(R.string.control_home_set_point))
                findViewById<TextView>(R.id.tv_set_point_tip).visibility =
                    if (IotBase.currentDevProperties.work_mode == 14) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility =
                    if (IotBase.currentDevProperties.work_mode == 14) View.GONE else View.VISIBLE
            } else {
                // In other modes the selection is cleared while the device is not idle, and
                // editing ends at work_mode 0. The clean mode and the drawn areas are reset only
                // when no edit is open.
                if (!IotBase.isIdle) {
                    robotMapApi.resetSelectRoom(false)
                }
                if (IotBase.currentDevProperties.work_mode == 0) {
                    isEditAreaOrSpot = false
                }
                Timber.d("当前模式 " + data.work_mode + " ,isEditAreaOrSpot : " + isEditAreaOrSpot)
                if (!isEditAreaOrSpot) {
                    robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle)
                }
                if (!isEditAreaOrSpot) {
                    robotMapApi.clearAreaMap()
                }
            }
        }
        // The icons are set again for every tab, so on tab 1 they still follow the clean mode.
        when (IotBase.cleanMode) {
            6 -> findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
            4 -> findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
            else -> {
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
            }
        }
        val time: Int = System.currentTimeMillis().toInt() - mapReceiveTime
        if (isNeedGetGlobalMapData() && time > 5000) {
            if (IotBase.currentDevProperties.privacy?.map_uploads == 0) {
                mapReceiveTime = System.currentTimeMillis().toInt()
            }
        }
        // With map_uploads 1, an animation replaces the map. Status 3 shows recharging or charging
        // depending on charge_state, 4 shows charging, 5 to 7 show working, and anything else
        // shows idle. Status 3 with fault 2101 keeps whatever is showing. Any other map_uploads
        // value stops the animation and shows the map.
        if (IotBase.currentDevProperties.privacy?.map_uploads == 1) {
            when (data.status) {
                3 -> {
                    if (data.fault == 2101) {

                    } else {
                        if (data.charge_state != 1) {
                            startCleanGif("gif_recharging")
                        } else {
                            startCleanGif("gif_charging")
                        }
                    }

                }
                4 -> {
                    startCleanGif("gif_charging")
                }
                5, 6, 7 -> {
                    startCleanGif("gif_working")
                }
                1, 2 -> {
                    startCleanGif("git_idle")
                }
                else -> {
                    startCleanGif("git_idle")
                }
            }
        } else {
            cancelCleanGif()
            findViewById<FrameLayout>(R.id.layout_map).visible()
        }
        Timber.d("清扫模式 数据有变化时 " + currentMode + " ," + IotBase.currentDevProperties.mode)
        // The custom list can be edited only while idle.
        if (tabPosition == 1) {
            customRoomAdapter.setEnable(IotBase.isIdle)
            customRoomAdapter.notifyDataSetChanged()
        }
        // Per-project mode limits come from tank_state and cloth_state. Tank 3 with cloth 1 allows
        // all modes. Tank 3 with cloth 0 (and, on the first project, tank 1) allows only the first
        // item. Anything else allows none. Other project names leave the mode strip as it is.
        val currentSnackbarMode = IotBase.currentDevProperties.mode
        if (IotBase.projectName == "Kaercher.KaercherRCV3") {
            when {
                data.tank_state == 3 && data.cloth_state == 1 -> {
                    setUpModeTab(currentSnackbarMode,true,true,true)
                }

                data.tank_state == 3 && data.cloth_state == 0 -> {
                    setUpModeTab(currentSnackbarMode,true,false,false)
                }

                data.tank_state == 1 ->{
                    setUpModeTab(currentSnackbarMode,true,false,false)
                }
                else -> {
                    setUpModeTab(currentSnackbarMode,false,false,false)
                }
            }
        } else if (IotBase.projectName == "Kaercher.KaercherRCV5Es") {
            when {
                data.tank_state == 3 && data.cloth_state == 1 -> {
                    setUpModeTab(currentSnackbarMode,true,true,true)
                }
                data.tank_state == 3 && data.cloth_state == 0 -> {
                    setUpModeTab(currentSnackbarMode,true,false,false)
                }
                else -> {
                    setUpModeTab(currentSnackbarMode,false,false,false)
                }
            }
        }
        Timber.e("setItemClick 刷新 $currentSnackbarMode")
        //吸力功能
        setUpPowerTab()
        //水量功能
        setUpWaterTab(currentSnackbarMode)
    }

    //更新路径数据 每4个元素代表一个路径点
    private fun updateCurrentPath(isIdle: Boolean,currentPathList: List<Float>) {
        // Expects a leading value, groups of four, and a trailing value. A list of 10 gives (10 -
        // 2) / 4 = 2 poses, read from indexes 1 to 4 and 5 to 8, with ids of the leading value and
        // that value plus 1.
        LogUtilsRobot.d("路径推送 createObserver cur_path %s", currentPathList)
        try {
            // Lists shorter than 6, or whose size is not 2 plus a multiple of 4, are dropped; a
            // size of 2 passes the modulo test but not the size test.
            if (currentPathList.isEmpty() || currentPathList.size < 6 || (currentPathList.size - 2) % 4 != 0) {
                return
            }
            val pathPoseList = ArrayList<RobotPoseInfo>()
            val startMapId = currentPathList[0].toInt() // pathData.get(0) 路径起始地mapID
            val endMapId = currentPathList[currentPathList.size - 1] // pathData.get(pathData.size() - 1) 路径终点位于的mapID
            val poseIDSize = (currentPathList.size - 2) / 4    // poseID 的数量就是减去第一个元素和最后一个元素和之后/4  // poseID 机器人历史轨迹的id
            for (i in 0 until poseIDSize) {
                val poseInfo = RobotPoseInfo().apply {
                    setmPoseId(startMapId + i)
                    setmPoseX(currentPathList[i * 4 + 1])
                    setmPoseY(currentPathList[i * 4 + 2])
                    setmPosePhi(currentPathList[i * 4 + 3])
                    setmUpdate(currentPathList[i * 4 + 4].toInt())
                }
                pathPoseList.add(poseInfo)
            }
            // The charging flag is passed along with the poses.
            robotMapApi.parseMapPathData(pathPoseList, isIdle, IotBase.getCurrentDevProperties().charge_state==1)
            LogUtilsRobot.d("路径推送 cur_path 组装后 $pathPoseList")
        } catch (e: Exception) {
            LogUtilsRobot.d("路径推送 cur_path   数据异常了 ！！！！！！！")
        }

    }

    /**
     * Starts a looping animation, loaded from assetName plus .json with images from images/, in
     * place of the map. A different asset that is playing is cancelled first. The same asset
     * already playing is left running, so repeated reports do not restart it.
     */
    private fun startCleanGif(assetName: String) {
        if(!TextUtils.equals(preAssetName, assetName)&&findViewById<LottieAnimationView>(R.id.control_gif_view).isAnimating){
            findViewById<LottieAnimationView>(R.id.control_gif_view).cancelAnimation()
        }
        if(!findViewById<LottieAnimationView>(R.id.control_gif_view).isAnimating){
            preAssetName= assetName
            findViewById<LottieAnimationView>(R.id.control_gif_view).imageAssetsFolder="images/"
            findViewById<LottieAnimationView>(R.id.control_gif_view).setAnimation(assetName+".json")
            findViewById<LottieAnimationView>(R.id.control_gif_view).loop(true)
            findViewById<LottieAnimationView>(R.id.control_gif_view).playAnimation()
            findViewById<LottieAnimationView>(R.id.control_gif_view).visible()
            findViewById<FrameLayout>(R.id.layout_map).gone()
        }
    }
    /**
     * Acts only while the animation view is visible; the caller shows the map again.
     */
    private fun cancelCleanGif(){
        if(findViewById<LottieAnimationView>(R.id.control_gif_view).visibility ==View.VISIBLE){
            findViewById<LottieAnimationView>(R.id.control_gif_view).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.control_gif_view).gone()
        }
    }


    /**
     * 按钮是否可以使用
     */
    private fun setButtonEnabledAreaAndSpot(isEnable:Boolean) {
        // Applies to both map tool buttons: either dimmed to 0.2 alpha and disabled, or full alpha
        // and enabled.
        setButtonEnabledSpot(isEnable )
        setButtonEnabledArea(isEnable )
    }

    private fun setButtonEnabledSpot(isEnable:Boolean) {
        if (isEnable) {
            findViewById<ImageView>(R.id.iv_home_spot).alpha = 1.0f
            findViewById<ImageView>(R.id.iv_home_spot).isEnabled = true
        } else {
            findViewById<ImageView>(R.id.iv_home_spot).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_spot).isEnabled = false
        }
    }
    private fun setButtonEnabledArea(isEnable:Boolean) {
        if (isEnable) {
            findViewById<ImageView>(R.id.iv_home_area).alpha = 1.0f
            findViewById<ImageView>(R.id.iv_home_area).isEnabled = true
        } else {
            findViewById<ImageView>(R.id.iv_home_area).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_area).isEnabled = false
        }
    }
    /***
     * 判断是否需要获取全局地图数据
     */
    private fun isNeedGetGlobalMapData():Boolean{

        // Returns false while fault is 0x83E or 0x83C (2110 and 2108 in decimal). Otherwise it
        // returns true only for work_mode 1, 7, 20, 25, 30 or 36.
        if(IotBase.getCurrentDevProperties().fault==0x83E || IotBase.getCurrentDevProperties().fault==0x83C){
            return false
        }else if(IotBase.getCurrentDevProperties().work_mode==1 ||IotBase.getCurrentDevProperties().work_mode==7
            || IotBase.getCurrentDevProperties().work_mode==30 || IotBase.getCurrentDevProperties().work_mode==25
            || IotBase.getCurrentDevProperties().work_mode==20|| IotBase.getCurrentDevProperties().work_mode==36){
            return true
        }
        return false
    }

// The fault handler picks the title, the content text and the visibility of the
// fault panel for a fault code and keeps track of the last fault shown.
    private fun handleFault(fault: Int?) {
        // Codes 2100 to 2112 write the status line and hide the panel. A code with no case leaves
        // both texts empty, so the check at the end hides the panel. Fault 0 hides it at once, and
        // null is shown first and then hidden by the same end check.
        Timber.d("handleFault currentFault  $currentFault ,fault $fault")
        // A repeat of the last code changes nothing, not even the status text; callers reset
        // currentFault to -1 to force a redraw.
        if (currentFault == fault) return
        findViewById<ConstraintLayout>(R.id.cl_fault_layout).visibility =
            if (fault == 0) View.GONE else View.VISIBLE
        currentFault = fault
        // Both texts are cleared first, so a code that sets only a title does not keep the
        // previous content.
        findViewById<TextView>(R.id.tv_error_title).text = ""
        findViewById<TextView>(R.id.tv_error_content).text = ""
        // Several codes set only the title, which is enough to keep the panel visible.
        when (fault) {
            100 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_100)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_100)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_quiet)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.falut_title_quiet_turn_off)
            }
            500 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_500)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_500)
            }
            501 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_501)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_501)
            }
            502 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_502_518)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_502_518)
            }
            503 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_503)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_503)
            }
            504 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_504)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_504)
            }
            505 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_505)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_505)
            }
            506 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_506)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_506)
            }
            507 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_507)
            }
            508 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_508)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_508)
            }
            509 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_509)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_509)
            }
            510 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_510)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_510)
            }
            511, 512 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_511_512)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_511_512)
            }
            513 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_513)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_513)
            }
            514 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_514)
            }
            515 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_515)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_515)
            }
            // Code 517 sets no text, so the panel ends hidden even when the upgrade page opens.
            517 -> {
                // Opens the upgrade page on a double click
                if (CheckUtils.isDoubleClick()) {
                    ARouter.getInstance().build("/settings/upgrade")
                        .navigation()
                }
            }
            518 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_518)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_518)
            }
            519 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_519)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_519)
            }
            520 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_520)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_520)
            }
            521 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_521)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_521)
            }
            522 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_522)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_522)
            }
            523 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_523)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_523)
            }
            525 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_525)
            }
            526 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_526)
            }
            // Code 527 shows the same title and content as 514.
            527 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_514)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_514)
            }
            529 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_529)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_529)
            }
            530 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_530)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_530)
            }
            531 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_531)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_531)
            }
            533 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_533)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_533)
            }
            534 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_534)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_534)
            }
            550 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_550)
            }
            551 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_551)
            }
            559 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_559)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_559)
            }
            560 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_560)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_560)
            }
            561 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_561)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_561)
            }
            562 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_562)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_562)
            }
            563 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_563)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_563)
            }
            564 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_564)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_564)
            }
            565 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_565)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_565)
            }
            566 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_566)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_566)
            }
            567 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_567)
            }
            568 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_568)
            }
            569 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_569)
            }
            570 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_570)
            }
            572 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_572)
            }
            573 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_573)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_573)
            }
            574 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_574)
            }
            581 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_581)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_581)
            }
            582 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_582)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_582)
            }
            583 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_583)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_583)
            }
            584 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_584)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_584)
            }
            585 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_585)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_585)
            }
            586 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_586)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_586)
            }
            587 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_587)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_587)
            }
            588 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_588)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_588)
            }
            589 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_589)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_589)
            }
            611 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_611)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_611)
            }
            612 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_612)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_612)
            }
            2000 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2000)
            }
            2003 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2003)
            }
            2007 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2007)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2007)
            }
            2012 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2012)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2012)
            }
            2013 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2013)
            }
            2014 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2014)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2014)
            }
            2015 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2015)
            }
            2017 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2017)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.fault_summery_2017)
            }
            // From here to 2112 the text goes to the status line instead of the panel, and the
            // panel is hidden.
            2100 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2100)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2101 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2101)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2102 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.control_home_status_go_charging)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2103 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2103)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2104 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2104)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2105 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2105)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2106 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2106)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2107 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2107)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2108 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2108)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2109 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2109)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2110 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2110)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2111 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2111)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2112 -> {
                findViewById<TextView>(R.id.tv_dev_status).text =
                    getString(R.string.fault_title_2112)
                findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            }
            2114 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.fault_title_2114)
            }
            // Code 1 uses the offline title and description.
            1 -> {
                findViewById<TextView>(R.id.tv_error_title).text =
                    getString(R.string.control_clean_device_offline)
                findViewById<TextView>(R.id.tv_error_content).text =
                    getString(R.string.control_clean_device_offline_describe)
            }
        }
        // Hides the panel for any code that left both texts empty, including codes with no case.
        if (findViewById<TextView>(R.id.tv_error_title).text.isNullOrEmpty() && findViewById<TextView>(
                R.id.tv_error_content
            ).text.isNullOrEmpty()
        ) {
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
        }
    }

    /**
     * 是否不属于此故障码集合中的故障
     */
    private fun isStatusNoThisFault(fault: Int?): Boolean {
        // Returns true for null and for any code outside 2100 to 2112 inclusive, the 13 codes
        // listed. For example, 2114 gives true.
        if (fault == null || fault !in listOf(
                2100,
                2101,
                2102,
                2103,
                2104,
                2105,
                2106,
                2107,
                2108,
                2109,
                2110,
                2111,
                2112
            )
        ) {
            return true
        }
        return false
    }

    /**
     * Appends one line to the debug summary; only the debug block in getPropertyInitDataView calls
     * it.
     */
    private fun setDebugText(text: String){
        debugSb?.append(text)
        debugSb?.append("\n")
        findViewById<TextView>(R.id.tv_debug).text = debugSb
    }


    /**
     * Newest first: each message is inserted at position 0 with a leading newline.
     */
    private fun setDebugScrollText(text: String){
        if (IotBase.isDebug){
            debugScrollSb?.insert(0, "\n$text")
            findViewById<TextView>(R.id.tv_debug_scroll).text = debugScrollSb
        }
    }

    /**
     * Listener for area editing. It warns when an area leaves the map, and when the area is closed
     * on the map it leaves area mode the same way setAreaClean does.
     */
    private fun setRectAreaPosListener(){
        robotMapApi.setRectAreaPosListener(object : GlobalView.RectAreaPosListener {
            override fun rectAreaOutOfMap(isOut: Boolean) {
                if (isOut) {
                    val noteRoomTx = getString(R.string.home_area_out_of_map)
                    ToastUtils.show(noteRoomTx)
                }
            }

            override fun rectAreaClose() {
                getMViewModel().setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                robotMapApi.clearAreaMap()
                isEditAreaOrSpot = false
            }
        })
    }

    /**
     * The toasts are posted through runOnUiThread, so these callbacks may be invoked from any
     * thread.
     */
    private fun setSpotDetectListener(){
        robotMapApi.setSpotDetectListener(object : GlobalView.SpotDetectListener {
            override fun spotDetect() {
                runOnUiThread { ToastUtils.show(getString(R.string.home_wall_cover_spot)) }
            }

            override fun spotOutOfMap() {
                runOnUiThread { ToastUtils.show(getString(R.string.home_spot_out_of_map)) }

            }
        })
    }

    /**
     * Sends the route picked in the dialog, or 0 when the dialog returns none, and clears
     * currentFault.
     */
    private fun showMoppingSetDialog(){
        MoppingSetTipDialog.newInstance()
            .setOnClickListener(object : MoppingSetTipDialog.OnButtonClickListener{
                override fun onConfirm(index: Int?) {
                    currentFault = -1
                    getMViewModel().setMoppingRoute(index?:0)
                }
            }).show(supportFragmentManager, "moppingSetDialog")
    }

    /**
     * Confirms a tab switch while the device works. OK realigns the panels with tabPosition and
     * runs stopCleanToChangeCleanMode(tab) in a view model coroutine, ignoring errors. Cancel
     * re-checks the radio from custom_type.
     */
    private fun showStopCleanToChangeCleanModeTipDialog(tab: Int){
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener{
                override fun onOK() {
                    //保持UI与设备一致
                    findViewById<View>(R.id.layout_clean_custom).visibility = if (getTabPosition() == 1) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.layout_clean_config).visibility = if (getTabPosition() == 1) View.GONE else View.VISIBLE
                    getMViewModel().launch( block = {
                        stopCleanToChangeCleanMode(tab)
                    }, error = {
                    })
                }

                override fun onCancel() {
                    if (1 == IotBase.currentDevProperties.custom_type
                        || 2 == IotBase.currentDevProperties.custom_type){
                        findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
                    }else{
                        findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                    }
                }
            }).show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    /**
     * OK enters area editing without the working check used in setAreaClean. It stops room
     * selection, requests map type 2, and after 2000 ms sets clean mode 6 and adds an area.
     */
    private fun showStopCleanToAreaTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_area_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    getMViewModel().getMapByType(2, true)
                    setRectAreaPosListener()
                    findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)

                    //延时后进入区域编辑
                    findViewById<ImageView>(R.id.iv_home_area).postDelayed( {
                        robotMapApi.setCurrentCleanMode(6, true)
                        val rectAreaNum = robotMapApi.addCleanArea(false)
                        isEditAreaOrSpot = true
                        if (rectAreaNum >= 10) {
                            val noteRoomTx = getString(R.string.control_home_area_num_limit)
                            ToastUtils.show(noteRoomTx)
                        }
                    },2000)
                }

                override fun onCancel() {

                }
            }).show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

    /**
     * The spot counterpart: OK requests map type 1, clears areas, and after 2000 ms sets clean
     * mode 4 and starts a new point.
     */
    private fun showStopCleanToSpotTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_point_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    getMViewModel().getMapByType(1, true)
                    robotMapApi.clearAreaMap()
                    setSpotDetectListener()
                    findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)

                    //延时后进入定点编辑
                    findViewById<ImageView>(R.id.iv_home_spot).postDelayed( {
                        isEditAreaOrSpot = true
                        robotMapApi.setCurrentCleanMode(4, true)
                        robotMapApi.initNewNavigationPose()
                    },2000)
                }

                override fun onCancel() {

                }
            }).show(supportFragmentManager, "stopSpotCleanTipDialog")
    }


    /**
     * 是否创建地图提示
     */
    private fun showCreateMapTipDialog(){
        // First of two steps: OK leads to showCreateMapTipRoomDialog, and cancel does nothing.
        CreateMapTipDialog.newInstance()
            .setContent(getString(R.string.settings_create_map_tip_home))
            .setOnClickListener(object : CreateMapTipDialog.OnButtonClickListener{
                override fun onOK() {
                    showCreateMapTipRoomDialog()
                }

                override fun onCancel() {

                }
            }).show(supportFragmentManager, "showCreateMapTipDialog")
    }

    /**
     * 创建房间地图
     */
    private fun showCreateMapTipRoomDialog() {
        // OK runs createMapTipRoom in a view model coroutine, and errors are ignored.
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.home_create_map_note))
            .setMessageGravityStart()
            .setPositiveButton(getString(R.string.ok)) {
                getMViewModel().launch(block = {
                    createMapTipRoom()
                }, error = {
                })
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * 创建地图无保存提示
     */
    private fun showCreateMapNoSaveTipDialog(){
        // Continue calls startClean directly and skips the map checks in starCleanOrCreateMap.
        RobotDialogBottom(this).builder()
            .setMessage(getString(R.string.home_create_map_no_save))
            .setPositiveButton(getString(R.string.home_create_map_no_save_continue)){
                startClean()
            }
            .setNegativeButton(getString(R.string.cancel)) {
            }
            .show()
    }

    /**
     * 检查是否需要升级
     */
    private fun checkFirmwareUpgrade() {
        // Asks for firmware info for this device. The username is decrypted, and if it counts as a
        // phone number starting with 86-, that prefix is removed. The firmware code falls back to
        // the robot's versionCode as text when the properties have none.
        val user = CacheUtil.user
        val decrypt = AesUtil.decrypt(user?.username)
        val username = if (decrypt.isPhone() && decrypt.startsWith("86-")) decrypt.replace(
            "86-",
            ""
        ) else decrypt
        val firmwareOtaReq = FirmwareOtaReq(
            IotBase.currentDevProperties.firmware_code?:  IotBase.currentRobotInfo.versionCode.toString(),
            "host_fw",
            IotBase.currentRobotInfo?.productId,
            IotBase.currentRobotInfo.modeType,
            username,
            )
        getMViewModel().getFirmwareOtaInfo(firmwareOtaReq)
    }

    /**
     * The prompt is built and shown by FirmwareOtaInfoHandler.
     */
    private fun showUpgradeDialog(firmwareInfo: FirmwareOtaInfo) = FirmwareOtaInfoHandler(this)(firmwareInfo)

    /** The invisible fragment that is delivering an activity result to a result handler. */
    private fun resultGhost() = supportFragmentManager.findFragmentByTag(GhostFragment::class.java.name) as GhostFragment

    //显示升级框
    fun showFirmwareUpgradeDialog(firmwareInfo: FirmwareOtaInfo) {
        // Cancel records the upgrade check in IotBase, so later first reports skip
        // checkFirmwareUpgrade. OK opens the upgrade page with the firmware info. The dialog is
        // kept in a field so onDestroy can dismiss it.
        firmwareUpgradeDialog = RobotDialogBottom(this)
        firmwareUpgradeDialog!!.builder()
        firmwareUpgradeDialog!!
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_device_upgrade_tip))
            .setPositiveButton(getString(R.string.ok)) {
                ARouter.getInstance()
                    .build("/settings/upgrade")
                    .withParcelable("FirmwareOtaInfo", firmwareInfo)
                    .navigation()
            }.setNegativeButton(getString(R.string.cancel)) {
                IotBase.hasCheckDeviceUpgrade = true
            }
        // Shows the dialog only if it is not already showing.
        if (!firmwareUpgradeDialog!!.isShowing) {
            firmwareUpgradeDialog!!.show()
        }
    }


    // 提示去隐私安全页开启地图上传
    private fun showToPrivacySecurityToOpenMapDialog() {
        // OK opens the privacy settings page, and cancel does nothing.
        val bottom: RobotDialogBottom = RobotDialogBottom(this).builder()
        bottom.setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                ARouter.getInstance().build("/settings/privacySecurity").navigation()
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    /**
     * Pairs with loopGetGridMapJob in onResume.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.exitGridMap()
    }

    /**
     * Undoes setMqttTopic and the map listeners, and dismisses an open upgrade prompt. It then
     * resets IotBase's current properties and access URLs so this device's data does not carry
     * into the next page.
     */
    override fun onDestroy() {
        MqttManager.unsubscribe(mTopicList.toTypedArray())
        MqttTopicUtil.getInstance()?.setDevProductIdAndSnNull()
        MqttManager.isDevicePage = false
        // 销毁固件升级弹窗
        firmwareUpgradeDialog?.run {
            if (isShowing) {
                firmwareUpgradeDialog!!.dismiss()
            }
            firmwareUpgradeDialog = null
        }
        robotMapApi.setRectAreaPosListener(null)
        robotMapApi.setSpotDetectListener(null)
        robotMapApi.setRoomListener(null)
        robotMapApi.setOnParseMapListener(null)
        IotBase.currentDevProperties = DevProperties()
        IotBase.getPlanAccessUrl = null
        IotBase.getTempMapAccessUrl = null
        IotBase.getMapAccessUrl = null
        super.onDestroy()
    }

    /**
     * Click targets bound to the layout through mDatabind.setClick in initView.
     */
    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun toSettings() {
            writeClickBtnLog("用户点击设置")
            // Settings open only when CheckUtils.isDoubleClick() returns true.
            if (CheckUtils.isDoubleClick()) {
                ARouter.getInstance().build("/settings/settingsMain").navigation()
            }
        }

        /**
         * Closing the panel while code 2 is shown marks the quiet notice as seen, so later reports
         * pass the real fault to handleFault.
         */
        fun toErrorWarnClose() {
            findViewById<ConstraintLayout>(R.id.cl_fault_layout).gone()
            // 故障码为 2 时记录静默提示已显示
            currentFault?.let {
                if (it == 2) {
                    IotBase.hasShowQuiet = true
                }
            }
        }

        fun toCharge() {
            writeClickBtnLog("用户点击 回充按钮")
            charge()
        }

        fun toStartClean() {
            writeClickBtnLog("用户点击 开始")
            starCleanOrCreateMap()
        }

        fun toSetAreaClean() {
            writeClickBtnLog("用户点击 划区清扫")
            setAreaClean()
        }

        fun toSetSpotClean() {
            writeClickBtnLog("用户点击指哪扫哪")
            setSpotClean()
        }
        fun toSetMopType() {
            showMoppingSetDialog()
        }
        /**
         * The sheet starts hidden, so the first tap collapses it, the next one expands it, and
         * each later tap toggles between the two states.
         */
        fun toAdjust() {
            writeClickBtnLog("用户点击调节")
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                findViewById<LinearLayout>(R.id.fl_bottom_layout)
                    .setBackgroundResource(R.drawable.home_button_clean_start_white)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                val ivHomeCleanAction = findViewById<ImageView>(R.id.iv_home_clean_action)
                ivHomeCleanAction.gone()
            } else {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        /**
         * Passes the custom list, or an empty list when none is loaded, and hands the result to
         * SortRoomResultHandler.
         */
        fun toSortRoom() {
            ActivityMessenger.startActivityForResult(
                this@ControlMainActivity,
                CustomSortRoomActivity::class,
                "CustomList" to (customList ?: arrayListOf())
            ) { SortRoomResultHandler(supportFragmentManager, resultGhost(), this@ControlMainActivity)(it) }
        }
    }

}
