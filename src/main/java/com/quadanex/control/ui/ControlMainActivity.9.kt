package com.quadanex.control.ui

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CheckUtils
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.mivevo.bean.CustomBean
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.ActivityMessenger

/**
 * 主页
 *
 */
class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var firmwareUpgradeDialog: RobotDialogBottom? = null
    private lateinit var mTopicList: ArrayList<String>
    val robotMapApi = RobotMapApi()
    private var customList: List<CustomBean>? = null
    /**
     * Starts at -1, which matches no fault code.
     */
    private var currentFault: Int? = -1

    // 提示去隐私安全页开启地图上传
    private fun showToPrivacySecurityToOpenMapDialog() {
        val bottom: RobotDialogBottom = RobotDialogBottom(this).builder()
        bottom.setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                ARouter.getInstance().build("/settings/privacySecurity").navigation()
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.exitGridMap()
    }

    override fun onDestroy() {
        // mTopicList must be assigned before the activity is destroyed, because reading an unset
        // lateinit property throws.
        MqttManager.unsubscribe(mTopicList.toTypedArray())
        MqttTopicUtil.instance?.setDevProductIdAndSnNull()
        MqttManager.devicePage = false
        // 销毁固件升级弹窗
        firmwareUpgradeDialog?.run {
            if (isShowing) {
                firmwareUpgradeDialog!!.dismiss()
            }
            firmwareUpgradeDialog = null
        }
        // Clearing these listeners stops robotMapApi from calling back into this destroyed
        // activity.
        robotMapApi.setRectAreaPosListener(null)
        robotMapApi.setSpotDetectListener(null)
        robotMapApi.setRoomListener(null)
        robotMapApi.setOnParseMapListener(null)
        // These IotBase values are shared across screens, so they are reset here and the next
        // device page starts from empty properties and no access URLs.
        IotBase.currentDevProperties = DevProperties()
        IotBase.getPlanAccessUrl = null
        IotBase.getTempMapAccessUrl = null
        IotBase.getMapAccessUrl = null
        // super.onDestroy() runs last, so all cleanup above happens while the activity is still
        // alive.
        super.onDestroy()
    }

    inner class ProxyClick {
        fun toBack() {
            finish()
        }

        fun toSettings() {
            writeClickBtnLog("用户点击设置")
            // Navigates only when isDoubleClick() returns true.
            if (CheckUtils.isDoubleClick()) {
                ARouter.getInstance().build("/settings/settingsMain").navigation()
            }
        }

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
        fun toAdjust() {
            writeClickBtnLog("用户点击调节")
            // If bottomSheetBehavior is null, the state reads as null, so this takes the else
            // branch and the assignment there does nothing.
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

        fun toSortRoom() {
            ActivityMessenger.startActivityForResult(
                this@ControlMainActivity,
                CustomSortRoomActivity::class,
                "CustomList" to (customList ?: arrayListOf())
            ) { }
        }
    }


}
