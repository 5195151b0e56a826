package com.quadanex.control.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.quadanex.control.adapter.CustomRoomAdapter
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.view.visible
import timber.log.Timber
import java.math.RoundingMode
import java.text.DecimalFormat

class ControlMainActivity :
    BaseActivity<ControlVM, ActivityControlMainBinding>() {


    val robotMapApi = RobotMapApi()
    private val numFormat = DecimalFormat("#0.0")
    private var mapReceiveTime = 0
    private var debugSb: StringBuilder? = null
    private var tabPosition = -1
    private var currentMode = -1

    private fun getPropertyInitDataView(data: DevProperties) {
        // Debug builds only. The buffer is cleared first, so each property update rebuilds the
        // overlay text.
        IotBase.isDebug.takeIf { it }?.let {
            debugSb?.clear()
            setDebugText("ip:" + data.net_status?.ip)
            setDebugText("信号值:" + data.net_status?.rssi + " ,ping值:" + data.net_status?.ping)
            setDebugText("工作状态:" + data.status + " ,异常码:" + data.fault)
            setDebugText("清扫方式:" + data.sweep_type + " ,扫拖路线:" + data.mop_route)
            setDebugText("工作模式:" + data.work_mode + " ,定制方案:" + data.custom_type)
            setDebugText("盒子:" + data.tank_state + " ,抹布:" + data.cloth_state)
        }

        findViewById<TextView>(R.id.tv_home_battery).text = "${data.quantity}%"
        // The buckets map 37 to the 4-bar icon and 100 to full. A value of 0, or anything outside
        // 1..100, shows the empty icon.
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
        when {
            // The status label is rewritten only when this holds. Otherwise it keeps whatever text
            // it showed before this update.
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

        // Status 2 offers continue, and 5 to 7 offer pause. Every other status, including unknown
        // ones, offers start.
        findViewById<TextView>(R.id.home_clean_text).text = when (data.status) {
            2 -> getString(R.string.control_home_status_continue)
            5, 6, 7 -> getString(R.string.control_home_status_pause)
            else -> getString(R.string.control_home_start)
        }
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
                // A pending go-home request wins over the reported charge state.
                IotBase.isGoHome -> getString(R.string.control_home_cancel_charge)
                data.charge_state == 1 -> getString(R.string.control_home_status_charging)
                else -> getString(R.string.control_home_charge)
            }
        // In mode 0 the mop route button is dimmed and disabled, and it always shows the s icon.
        if (IotBase.currentDevProperties.mode == 0) {
            findViewById<ImageView>(R.id.iv_home_clean_action).alpha = 0.2f
            findViewById<ImageView>(R.id.iv_home_clean_action).isEnabled = false
            findViewById<ImageView>(R.id.iv_home_clean_action).setImageResource(R.mipmap.ic_img_home_mop_s)
        } else {
            findViewById<ImageView>(R.id.iv_home_clean_action).alpha = 1f
            findViewById<ImageView>(R.id.iv_home_clean_action).isEnabled = true
            findViewById<ImageView>(R.id.iv_home_clean_action).setImageResource(
                if (IotBase.currentDevProperties.mop_route == 1)
                    R.mipmap.ic_img_home_mop_y
                else
                    R.mipmap.ic_img_home_mop_s
            )
        }
        (IotBase.currentDevProperties.cleaning_area / 100f).let {
            // For example, cleaning_area 1234 becomes 12.34 and shows "12.3". The "#0" pattern
            // keeps a leading zero, so 7 shows "0.1", not ".1".
            numFormat.roundingMode = RoundingMode.HALF_UP
            findViewById<TextView>(R.id.tv_home_area).text = numFormat.format(it)
        }
        findViewById<TextView>(R.id.tv_home_time).text = IotBase.currentDevProperties.cleaning_time.toString()
        // tabPosition copies custom_type as is. A value of 2 checks the custom radio button, but
        // the config layout stays shown and area/spot stay disabled, because only 1 counts as the
        // custom tab. Values other than 0, 1 and 2 leave both radio buttons untouched.
        tabPosition = IotBase.currentDevProperties.custom_type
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
        setButtonEnabledAreaAndSpot(tabPosition == 0)

        // Rooms can be edited on the map only while the robot is idle.
        robotMapApi.setRoomEnableEdit(IotBase.isIdle)

        if (tabPosition == 1) {
            findViewById<TextView>(R.id.tv_set_point_tip).visibility =
                if (IotBase.isIdle && customList?.isNotEmpty() == true) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility =
                if (IotBase.isIdle && customList?.isNotEmpty() == true) View.GONE else View.VISIBLE
            robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.isIdle)
            // With no custom list loaded, no room preferences are pushed to the map.
            customList?.let {
                robotMapApi.setRoomCleanPreference(it, 1)
            }
        } else {
            robotMapApi.resetRoomCleanPreferenceChoose()
            // Skipped for spot mode, because the spot branch below sets these same two views from
            // work_mode 14.
            if (IotBase.cleanMode != 4) {
                findViewById<TextView>(R.id.tv_set_point_tip).visibility =
                    if ((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility =
                    if ((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty()) View.GONE else View.VISIBLE
            }

            // Work mode 0 or 29 with rooms picked keeps the tip shown, overriding the visibility
            // set above. Any other case drops the room selection on both the set and the map.
            if (((IotBase.currentDevProperties.work_mode == 0) && selectRoomSet.isNotEmpty())
                || ((IotBase.currentDevProperties.work_mode == 29) && selectRoomSet.isNotEmpty())
            ) {
                findViewById<TextView>(R.id.tv_set_point_tip).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.ll_status_cleaning).visibility = View.GONE
            } else {
                selectRoomSet.clear()
                robotMapApi.resetSelectRoom(false)
            }
            // In area mode, the map edit flag is true only for work_mode 35. In spot mode below,
            // it is true only for work_mode 14.
            if (IotBase.cleanMode == 6) {
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                setButtonEnabledSpot(false)
                // Leaving edit mode once the robot is busy lets a later idle update reset the map.
                if (!IotBase.isIdle) {
                    isEditAreaOrSpot = false
                }
                robotMapApi.setCurrentCleanMode(IotBase.cleanMode, IotBase.currentDevProperties.work_mode == 35)
            } else if (IotBase.cleanMode == 4) {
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
                if (!IotBase.isIdle) {
                    robotMapApi.resetSelectRoom(false)
                }
                // Work mode 0 ends editing, so the mode reset and area clearing below also run in
                // that case.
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
        // Runs for both tabs, so the area and spot icons always match cleanMode, even on the
        // custom tab.
        when (IotBase.cleanMode) {
            6 -> findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
            4 -> findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new_cancel)
            else -> {
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                findViewById<ImageView>(R.id.iv_home_spot).setImageResource(R.mipmap.ic_home_spot_new)
            }
        }
        // Both the clock reading and mapReceiveTime are truncated to Int, so the difference is
        // taken in 32-bit arithmetic. The stamp is refreshed only when the 5000 ms gap has passed
        // and map_uploads is 0.
        val time: Int = System.currentTimeMillis().toInt() - mapReceiveTime
        if (isNeedGetGlobalMapData() && time > 5000) {
            if (IotBase.currentDevProperties.privacy?.map_uploads == 0) {
                mapReceiveTime = System.currentTimeMillis().toInt()
            }
        }
        // Status gifs run only when map upload is 1. Status 3 with fault 2101 starts no gif and
        // keeps any gif already running.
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
        if (tabPosition == 1) {
            // Custom room rows accept input only while idle. A full refresh is needed so existing
            // rows pick up the new state.
            customRoomAdapter.setEnable(IotBase.isIdle)
            customRoomAdapter.notifyDataSetChanged()
        }
        val currentSnackbarMode = IotBase.currentDevProperties.mode
        // The two project names differ only in tank_state 1. The first enables the first mode tab
        // for it, the second does not. Other projects never call setUpModeTab here.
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


    private var isEditAreaOrSpot = false
    /**
     * Emptied by the property update whenever work_mode is not 0 or 29.
     */
    private val selectRoomSet = mutableSetOf<Byte>()

    var customList: MutableList<CustomBean>? = null
    var customRoomAdapter: CustomRoomAdapter = CustomRoomAdapter(mutableListOf())
}
