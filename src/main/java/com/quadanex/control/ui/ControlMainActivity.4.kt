package com.quadanex.control.ui

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.ui.JustChangeBgItemView
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import java.util.Vector
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.ActivityMessenger
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    /**是否在编辑区域或者点清扫*/
    private var isEditAreaOrSpot = false

    private lateinit var waterLvNameList: Array<Int>

    var customList: MutableList<CustomBean>? = null

    val robotMapApi = RobotMapApi()

    private var currentFault: Int? = -1 //当前的异常码
    private val selectRoomSet: MutableSet<Byte> = mutableSetOf() // 选择要房间清扫的 房间索引
    private var tabPosition = -1

    /**
     * isItemClick defaults to true, so items react to clicks unless it is passed as false.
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
        // The result callback is empty, so any data returned by the settings screen is ignored
        // here.
        ActivityMessenger.startActivityForResult<CustomCleanSettingsActivity>(this, "CustomBean" to customBean) {
        }
    }

    /**
     * 回充
     */
    private fun charge() {
        LogUtilsRobot.d("点击回充  " + IotBase.getCleanMode())
        // Clears the stored fault code before a new command. -1 stands for no current fault.
        currentFault = -1
        // The command depends on the label currently shown. Only the idle label starts recharging,
        // and any other label stops it.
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
        LogUtilsRobot.d("开始清扫  " + IotBase.getCleanMode())
        // Map id 0 with work mode 0 means no map exists while idle.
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
            // The condition above groups as fault 2111, or fault 2112 while charging, because &&
            // binds tighter than ||.
            startClean()
        }
    }

    /**
     * 开始清扫
     */
    private fun startClean() {
        Timber.d("开始清扫  " + IotBase.getCleanMode())
        // Clears the stored fault code before a new command. -1 stands for no current fault.
        currentFault = -1
        when (IotBase.getCleanMode()) {
            1 -> {
                //全屋清扫
                val allHouse = mutableListOf<Int>()
                // Room indices are stored as Byte and widened to Int for the request.
                selectRoomSet.forEach {
                    allHouse.add(it.toInt())
                }
                // Whether to pause or start depends on the button's shown label. Any label other
                // than start or continue means cleaning is running, so action 2 (pause) is sent
                // instead of 1.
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

            4 -> {
                //点清扫
                if (findViewById<TextView>(R.id.home_clean_text).text == getString(R.string.control_home_start)) {
                    //是待命状态，点击清扫按钮，需要先判断地图上有没有点
                    if (robotMapApi.userGetSettingNavigationPoseMult().size < 1) {
                        ToastUtils.show(getString(R.string.control_home_toast_set_point))
                        return
                    }
                    val temp = robotMapApi.userGetSettingNavigationPoseMult()[0]
                    with(temp) {
                        //x 为 1100 时表示点未设置
                        if (x == 1100f) {
                            ToastUtils.show(getString(R.string.control_home_toast_set_point))
                            return
                        }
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
                val areaList: MutableList<Int> = mutableListOf()
                // On tab 1 only the custom rooms with check 1 are sent. Otherwise every room in
                // selectRoomSet is sent, which may be an empty list.
                if (tabPosition == 1) {
                    customList?.forEach {
                        if (it.check == 1) {
                            areaList.add(it.roomId)
                        }
                    }
                    // With no custom room checked, no command is sent.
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
        Timber.d("划区清扫")
        val uploads = IotBase.currentDevProperties.privacy
        // Blocked only when map_uploads is 1. A null privacy object lets editing continue.
        if (uploads?.map_uploads == 1) {
            showToPrivacySecurityToOpenMapDialog()
            return
        }
        // Without any saved map, zones cannot be drawn, so the user is told to finish a clean
        // first.
        if (IotBase.currentDevProperties.map_num == 0) {
            ToastUtils.show(getString(R.string.control_home_complete_clean))
            return
        }

        when (IotBase.getCleanMode()) {
            // Pressing again while in zone mode turns it off. The sweep type is reset, drawn areas
            // are cleared and the listener is detached.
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
                    showStopCleanToAreaTipDialog()
                    return
                }
                mViewModel.getMapByType(2, true)
                robotMapApi.resetSelectRoom(false)
                findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                setRectAreaPosListener()
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new_cancel)
                // This runs 1.5 s after the map request. isEditAreaOrSpot stays false until then.
                findViewById<ImageView>(R.id.iv_home_area).postDelayed({
                    robotMapApi.setCurrentCleanMode(6, true)
                    val sameNum = robotMapApi.addCleanArea(false)
                    isEditAreaOrSpot = true
                    // Only a toast is shown at 10 or more. Nothing here removes or blocks the
                    // area.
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
        if (robotMapApi.globalView == null) {
            return
        }
        // While eventMode is 1, this returns silently with no toast.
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
        val areaData: Vector<FloatArray> = robotMapApi.areaData ?: return
        if (areaData.size <= 0) {
            return
        }
        val temp = mutableListOf<Float>()
        for (areaPoints in areaData) {
            val isSetting = areaPoints[0]
            val type = areaPoints[1]
            val length = areaPoints[2]
            var i = 3
            // One buffer is reused for every pair. Only the floats copied into temp are kept.
            val point = FloatArray(2)
            // Each area array is laid out as [isSetting, type, length, x0, y0, x1, y1, ...], where
            // length is the point count. With length 4 this reads indices 3 to 10 and appends 8
            // floats. Every area is appended to the same list, so several zones go out as one flat
            // list.
            while (i < 3 + 2 * length) {
                point[0] = areaPoints[i]
                i++
                point[1] = areaPoints[i]

                temp.add(point[0])
                temp.add(point[1])

                i++
            }
        }
        // Sent only after every guard above has passed. Each failing guard returns without sending
        // any zone.
        mViewModel.setZonePoints(temp)

    }

    /**
     * 点清扫
     */
    private fun setSpotClean() {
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
            // Pressing again while in spot mode turns it off. The sweep type is reset, the pose is
            // cleared and the listener is detached.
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
                // This runs 1.5 s after the map request. Spot editing is only flagged, and the
                // pose only created, once it fires.
                findViewById<ImageView>(R.id.iv_home_spot).postDelayed({
                    isEditAreaOrSpot = true
                    robotMapApi.setCurrentCleanMode(4, true)
                    robotMapApi.initNewNavigationPose()
                }, 1500L)
            }
        }
    }
}
