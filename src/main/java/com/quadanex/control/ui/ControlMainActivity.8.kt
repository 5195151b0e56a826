package com.quadanex.control.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.dialog.MoppingSetTipDialog
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.CreateMapTipDialog
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningTipDialog
import com.mivevo.common.RobotMapApi
import com.mivevo.glview.GlobalView
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.ext.view.gone

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>(){

    private var firmwareUpgradeDialog: RobotDialogBottom? = null
    //地图文件
    internal val robotMapApi = RobotMapApi()

    //区域和定点契合按钮标识
    private var isEditAreaOrSpot = false

    private var debugSb: StringBuilder? = null
    private var debugScrollSb: StringBuilder? = null
    private var currentFault: Int? = -1

    /**
     * 是否不属于此故障码集合中的故障
     */
    private fun isStatusNoThisFault(fault: Int?): Boolean {
        // True for null and for any code outside the 2100–2112 list, so an unknown or missing
        // fault counts as "not one of these".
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

    private fun setDebugText(text: String){
        // If debugSb is null, nothing is appended.
        debugSb?.append(text)
        debugSb?.append("\n")
        findViewById<TextView>(R.id.tv_debug).text = debugSb
    }


    private fun setDebugScrollText(text: String){
        if (IotBase.isDebug){
            // Each line goes in at the front, so the newest entry appears at the top. Nothing is
            // recorded unless IotBase.isDebug is set.
            debugScrollSb?.insert(0, "\n$text")
            findViewById<TextView>(R.id.tv_debug_scroll).text = debugScrollSb
        }
    }

    private fun setRectAreaPosListener(){
        robotMapApi.setRectAreaPosListener(object : GlobalView.RectAreaPosListener {
            override fun rectAreaOutOfMap(isOut: Boolean) {
                if (isOut) {
                    val noteRoomTx = getString(R.string.home_area_out_of_map)
                    ToastUtils.show(noteRoomTx)
                }
            }

            // Closing the rectangle resets the sweep type, restores the edit icon, clears the
            // areas and leaves edit mode, undoing what the area dialog set up.
            override fun rectAreaClose() {
                getMViewModel().setSweepType(0, true)
                findViewById<ImageView>(R.id.iv_home_area).setImageResource(R.mipmap.ic_home_edit_new)
                robotMapApi.clearAreaMap()
                isEditAreaOrSpot = false
            }
        })
    }

    private fun setSpotDetectListener(){
        robotMapApi.setSpotDetectListener(object : GlobalView.SpotDetectListener {
            override fun spotDetect() {
                // Listener callbacks are posted with runOnUiThread, so the toasts are shown on the
                // main thread whichever thread GlobalView calls from.
                runOnUiThread { ToastUtils.show(getString(R.string.home_wall_cover_spot)) }
            }

            override fun spotOutOfMap() {
                runOnUiThread { ToastUtils.show(getString(R.string.home_spot_out_of_map)) }

            }
        })
    }

    private fun showMoppingSetDialog(){
        MoppingSetTipDialog.newInstance()
            .setOnClickListener(object : MoppingSetTipDialog.OnButtonClickListener{
                override fun onConfirm(index: Int?) {
                    // The stored fault resets to -1 before the new route is sent. A null index is
                    // sent as 0.
                    currentFault = -1
                    getMViewModel().setMoppingRoute(index?:0)
                }
            }).show(supportFragmentManager, "moppingSetDialog")
    }

    private fun showStopCleanToChangeCleanModeTipDialog(tab: Int){
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_clean))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener{
                override fun onOK() {
                    //保持UI与设备一致
                    findViewById<View>(R.id.layout_clean_custom).visibility = if (getTabPosition() == 1) View.VISIBLE else View.GONE
                    findViewById<View>(R.id.layout_clean_config).visibility = if (getTabPosition() == 1) View.GONE else View.VISIBLE
                    // The error handler is empty, so a failed mode switch leaves no message.
                    getMViewModel().launch( block = {
                        launchCleanModeSwitch(this@ControlMainActivity)
                    }, error = {
                    })
                }

                override fun onCancel() {
                    // On cancel the radio button goes back to the device's state: custom_type 1 or
                    // 2 means custom cleaning, anything else means common cleaning.
                    if (1 == IotBase.currentDevProperties.custom_type
                        || 2 == IotBase.currentDevProperties.custom_type){
                        findViewById<RadioButton>(R.id.rb_home_custom_clean).isChecked = true
                    }else{
                        findViewById<RadioButton>(R.id.rb_home_common_clean).isChecked = true
                    }
                }
            }).show(supportFragmentManager, "stopAreaCleanTipDialog")
    }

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
                        // At 10 or more rectangles the user is only warned; the area added just
                        // before still counts.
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

    private fun showStopCleanToSpotTipDialog() {
        WarningTipDialog.newInstance().setTitle(getString(R.string.note))
            .setContent(getString(R.string.control_home_switching_point_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    robotMapApi.setIsSelectRoom(false)
                    findViewById<LinearLayout>(R.id.ll_status_room_select).gone()
                    getMViewModel().getMapByType(1, true)
                    // Any drawn area rectangles are cleared before spot mode, so the two edit
                    // modes never share the map.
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
        CreateMapTipDialog.newInstance()
            .setContent(getString(R.string.settings_create_map_tip_home))
            .setOnClickListener(object : CreateMapTipDialog.OnButtonClickListener{
                override fun onOK() {
                    // Confirming only opens a second confirmation. Map creation starts from that
                    // dialog's OK button.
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
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.home_create_map_note))
            .setMessageGravityStart()
            .setPositiveButton(getString(R.string.ok)) {
                getMViewModel().launch(block = {
                    createMapTipRoomLaunch(this@ControlMainActivity)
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
        val user = CacheUtil.user
        val decrypt = AesUtil.decrypt(user?.username)
        // A phone-number account has its "86-" prefix removed, so "86-<digits>" is sent as
        // "<digits>". Any other username is sent as decrypted.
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

    //显示升级框
    private fun showFirmwareUpgradeDialog(firmwareInfo: FirmwareOtaInfo) {
        firmwareUpgradeDialog = RobotDialogBottom(this)
        // builder() runs before the setters, matching the chained use in
        // showCreateMapTipRoomDialog.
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
                // Only cancelling sets hasCheckDeviceUpgrade. Confirming opens the upgrade page
                // without setting it.
                IotBase.hasCheckDeviceUpgrade = true
            }
        // The show call is skipped while this dialog is already showing.
        if (!firmwareUpgradeDialog!!.isShowing) {
            firmwareUpgradeDialog!!.show()
        }
    }

}
