package com.quadanex.control.ui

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
import com.quadanex.common.bean.OtaFirmwareUpgradeBean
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

/**
 * Main robot control screen. It starts MQTT subscription, polls device properties and the map, and
 * draws the cleaning preference, fault, upgrade and debug views from the view model's events.
 */
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>()  {
    private var mTopicList: ArrayList<String>? = null

    private var mapReceiveTime = 0

    //底部sheet
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null


    private var modeNavigationController: NavigationController? = null
    private var powerNavigationController: NavigationController? = null
    private var waterLvNavigationController: NavigationController? = null
    private var modeNameList: Array<Int>? = null
    private var powerNameList: Array<Int>? = null
    private var waterLvNameList: Array<Int>? = null

    private var debugSb: StringBuilder? = null
    private var debugScrollSb: StringBuilder? = null
    private var firmwareUpgradeDialog: RobotDialogBottom? = null
    /**
     * Stays -1 until a fault value arrives. The upgrade dialog treats -1 the same as 0 (no fault).
     */
    private var currentFault: Int? = -1
    private var modeItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var powerItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    private var waterItemList: MutableList<JustChangeBgItemView> = mutableListOf()
    var customList: List<CustomBean>? = null
    var customRoomAdapter = CustomRoomAdapter(ArrayList())
    private val selectRoomSet: MutableSet<Byte> = mutableSetOf()
    val robotMapApi = RobotMapApi()
    var tabPosition: Int = -1
    private var currentMode = -1
    private var currentPower = -1
    private var currentWater = -1

    private var preAssetName: String? = null
    private var firstLoadMap = true
    private var firstGetProperties = true

    private var isEditAreaOrSpot = false
    /**
     * Always one decimal place, for example 12.34 gives "12.3" and 3 gives "3.0".
     */
    private val numFormat = DecimalFormat("#0.0")

    override fun layoutId(): Int {
        return R.layout.activity_control_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.setClick(ProxyClick())
        setStatusBarColor(this, R.color.color_theme)
        setButtonEnabledAreaAndSpot(false)
        initMapView()
        setMqttTopic()
        initTabView()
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


        val tvDevStatus = findViewById<TextView>(R.id.tv_dev_status)
        tvDevStatus.text = getString(R.string.control_clean_connecting)


        //获取云存储url
        LogUtilsRobot.d("控制界面 在线 ")
        mViewModel.getCloudStorageAccessUrl(1)
    }

    override fun onResume() {
        super.onResume()
        LogUtilsRobot.d("控制界面 onResume ......firstLoadMap $firstLoadMap")
        //设备名称
        val tvDevName = findViewById<TextView>(R.id.tv_dev_name)
        tvDevName.text = IotBase.getCurrentRobotInfo().nikeName

        // Map polling restarts on resume only after the first load. On the first pass, the map is
        // requested from the first property event instead.
        if (!firstLoadMap) {
            Timber.d("拉地图 onResume ${mViewModel.mapInfo?.mapType}")
            mViewModel.loopGetGridMapJob()
            mViewModel.getMapByType(0)
        }
    }

    override fun createObserver() {
        super.createObserver()
        //订阅状态
        eventViewModel.subscribeStateEvent.observe(this) {
            when (it) {
                1 -> {
                    setDebugScrollText("订阅成功 开始请求设备属性")
                    LogUtilsRobot.d("订阅成功 开始请求设备属性 ...... ")
                    mViewModel.loopGetPropertyFirst()
                    if (MqttManager.isConfigZone()) {
                        // getOffset returns milliseconds and includes daylight saving at the
                        // current moment. For example, UTC+8 gives 28800000 / 1000 = 28800
                        // seconds.
                        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                        mViewModel.setPropertyTimeZone(offset)
                        // Clearing the flag means the time zone is pushed once per configuration,
                        // not on every resubscribe.
                        MqttManager.setConfigZone(false)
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

        eventViewModel.logEvent.observe(this) {
            setDebugScrollText(it)
        }

        //设备属性
        eventViewModel.devPropertyEvent.observe(this) {
            Timber.d("主界面收到 设备属性-->>->    $it")
            //取消获取设备属性 job
            mViewModel.setGetPropertyCount(0)
            // Only the first reply finds the first-phase job. It stops that job, nulls it and
            // switches to the regular loop, so loopGetProperty starts once.
            if (mViewModel.getGetPropertyMqttJobFirst() != null) {
                mViewModel.getGetPropertyMqttJobFirst()?.cancel()
                mViewModel.setGetPropertyMqttJobFirst(null)
                mViewModel.loopGetProperty()
            }

            getPropertyInitDataView(it)
            // Quiet mode is shown as fault 2 until it has been shown once. After that, the real
            // fault code is used.
            if (it.quiet_status.quieting==1&&!IotBase.getHasShowQuiet()){
                //如果设备处于免打扰模式先显示免打扰
                handleFault(2)
            }else{
                handleFault(it.fault)
            }
            // Map language, map loading, grid polling and the upgrade check run only on the first
            // property event of this screen.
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
            updateCurrentPath(IotBase.isIdle(), it)
        }

        //检查固件
        mViewModel.otaFirmwareInfoLiveData.observe(this) { resultState ->
            parseState(resultState, {
                var upgradeBean: OtaFirmwareUpgradeBean? = null
                // Debug builds show the dialog for any response. Release builds show it only when
                // upgrade == 1.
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
                    // The upgrade dialog never covers an active fault.
                    if (currentFault == 0 || currentFault == -1) {
                        // The stored count skips that many chances before showing. With 2, the
                        // dialog is skipped twice and shown on the third check.
                        if (IotBase.getHasShowUpgradeDialog() == 0) {
                            showUpgradeDialog(this)
                        } else {
                            IotBase.setHasShowUpgradeDialog(IotBase.getHasShowUpgradeDialog() - 1)
                        }
                    }
                }
            }, {
            })
        }

        //清扫偏好设置
        mViewModel.GetPreferenceLiveData.observe(this) { info ->
            if (info.preferOn == 0) {
                findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
            }
            // Values 1 and 2 both check the custom button, but only 1 shows the custom editor. For
            // 2, the config layout stays visible.
            if (info.preferOn == 1 || info.preferOn == 2) {
                findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
            }
            //编辑自定义清扫控制按钮可用
            findViewById<View>(R.id.layout_clean_custom).visibility = if (info.preferOn == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.layout_clean_config).visibility = if (info.preferOn == 1) View.GONE else View.VISIBLE

            if (info.preferOn == 1) {
                customList = mViewModel.installCustomData(info.room, robotMapApi)
                LogUtilsRobot.d("定制数据 组装 $customList")
                //设置定制清扫中的房间列表
                var count = 0
                // Throws if installCustomData returned null.
                if (customList!!.isNotEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).gone()
                    findViewById<RecyclerView>(R.id.rv_custom_list_view).visible()
                    // The sort card appears only while the sheet is fully expanded, so a collapsed
                    // sheet keeps it hidden.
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
                    if (IotBase.isIdle()) {
                        robotMapApi.updateRoomSelect2(roomIds)
                    }
                    robotMapApi.setRoomCleanPreference(customList, 1)
                    robotMapApi.setCurrentCleanMode(0x12, IotBase.isIdle())

                    customRoomAdapter.setList(customList!!)
                    customRoomAdapter.notifyDataSetChanged()
                } else {
                    findViewById<LinearLayout>(R.id.ll_custom_clean_none).visible()
                    findViewById<RecyclerView>(R.id.rv_custom_list_view).gone()
                    findViewById<View>(R.id.rv_custom_list_view_line).gone()
                    findViewById<CardView>(R.id.cv_clean_sort).gone()
                }
                findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_rooms, count.toString())
                // Counts above 1 use the plural text. 0 and 1 use the single text, and 0 is hidden
                // below anyway.
                if (count > 1) {
                    findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_rooms, count.toString())
                } else {
                    findViewById<TextView>(R.id.tv_set_point_tip).text = getString(R.string.control_home_have_select_one_room, count.toString())
                }
                // The tip and the cleaning status area are never visible together.
                findViewById<TextView>(R.id.tv_set_point_tip).visibility = if (count > 0) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility = if (count > 0) View.GONE else View.VISIBLE
            } else {
                // Outside custom mode, room selection comes from selectRoomSet, not from the
                // preference data.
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


}
