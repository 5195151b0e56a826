/*
 * Lets the user draw virtual walls on the device map and send them to the device. initView
 * requests map type 0, and the view model then answers with an OSS access URL. On success that URL
 * starts a download, and the downloaded bytes are handed to RobotMapApi for parsing. The first
 * parse after each resume relocates the view and sets clean mode 27. Three buttons add wall areas
 * of kinds 1, 2 and 3. Save packs the areas into a count-prefixed list for setVirtualWall. A
 * successful save and a back press both return RESULT_OK with isReStart taken from the
 * isPauseClean extra.
 */
package com.quadanex.maps.ui.wall

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.getEventViewModel
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import com.quadanex.maps.databinding.ActivityWallSettingBinding
import com.quadanex.maps.vm.WallVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.mivevo.common.RobotMapApi
import me.hgj.jetpackmvvm.ext.parseState
import timber.log.Timber

/**
 * 虚拟墙设置
 * */
@Route(path = "/maps/wallSetting")
class WallSettingActivity : BaseActivity<WallVM, ActivityWallSettingBinding>() {

    private var mapTimeStamp = 0
    /**
     * A single RobotMapApi instance holds the map view and every drawn wall area; all buttons and
     * observers work on it.
     */
    private val robotMapApi = RobotMapApi()
    private var mMapId = 0

    //是否清扫暂停 从清扫界面带进来的参数
    private var isPauseClean: Boolean = false

    /**
     * Guards the one-time relocation in onParseFinish; onResume sets it again so the next parse
     * after returning relocates once more.
     */
    private var firstLoad = true

    override fun layoutId(): Int {
        return R.layout.activity_wall_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            setStatusBar(this@WallSettingActivity)
            setClick(ProxyClick())
        }
        //设置状态栏颜色
        setStatusBarColor(this@WallSettingActivity, R.color.color_theme)

        //是否从清扫暂停状态进入
        isPauseClean = intent.getBooleanExtra("isPauseClean", false)
        Timber.d("isPauseClean $isPauseClean")
        // Starts the load chain getOSSAccessUrlLiveData, then downloadForByteArrayLiveData, then
        // parseMapData.
        mViewModel.getMapByType(0)

        // The map is attached to fl_wall_setting_map before the parse listener is registered.
        robotMapApi.initMapView(this, findViewById<FrameLayout>(R.id.fl_wall_setting_map))
        robotMapApi.setOnParseMapListener(object : RobotMapApi.OnParseMapListener {
            override fun onParseFinish() {
                // Later parses, such as the reload after a successful save, skip this block until
                // onResume sets firstLoad to true again.
                if (firstLoad) {
                    firstLoad = false
                    this@WallSettingActivity.robotMapApi.reLocation()
                    this@WallSettingActivity.robotMapApi.setCurrentCleanMode(
                        27,
                        true
                    )
                }
            }

            override fun updateMapFinish() {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        firstLoad = true
    }

    /**
     * 创建LiveData观察者
     */
    override fun createObserver() {
        super.createObserver()

        getEventViewModel().devPropertyEvent.observe(this) {
            Timber.d("主界面收到 设备属性-->>->    $it")
        }

        /**
         * 监听虚拟墙设置结果，成功后重新获取地图并返回上一页
         * */
        mViewModel.setVirtualWallLiveData.observe(this, {
            // On success the map is requested again, the result is set and the screen closes; on
            // failure only a toast is shown, so the user can edit and save again.
            if (it) {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.set_success)) }
                mViewModel.getMapByType(0)
                // isReStart echoes the isPauseClean flag read in initView, matching what
                // onBackPressed sends.
                val intent = Intent().putExtra("isReStart", isPauseClean);
                setResult(RESULT_OK, intent)
                finish()
            } else {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.set_failed)) }
            }
        })

        mViewModel.getOSSAccessUrlLiveData.observe(this, {
            Timber.d("地图下载地址  ${it} ")
            // parseState sends success to the download with the result's dir, and sends an error
            // to dismissLoading plus a toast of errorMsg.
            this@WallSettingActivity.parseState(it, {
                //下载地图数据
                mViewModel.downLoadFromCloudStorage(it, it.dir)
            }, {
                this@WallSettingActivity.dismissLoading()
                ToastUtils.show(it.errorMsg)
            }, null, false)
        })

        mViewModel.downloadForByteArrayLiveData.observe(this, {
            Timber.d("地图下载   ${it.size} ")
            // When the bytes arrive, the view model's MQTT job is stopped, then the bytes are
            // parsed with the fixed arguments 4016 and 1 and the background is cleared.
            mViewModel.exitMqttJob()
            robotMapApi.parseMapData(4016, it, 1)
            robotMapApi.setBackground(null)
        })
    }

    private fun showWorkingCannotSettingWorkDialog() {
        val dialog = RobotDialogBottom(this).builder()
        dialog.setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                ARouter.getInstance().build("/settings/privacySecurity")
                    .navigation()
            }
            .setNegativeButton(getString(R.string.cancel)) {

            }.show()
    }


    override fun onBackPressed() {
        Timber.d("onBackPressed isPauseClean $isPauseClean")
        // The result is the same as after a successful save, so the caller gets isReStart whether
        // or not walls were saved.
        val intent = Intent().putExtra("isReStart", isPauseClean);
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    inner class ProxyClick {

        fun toAddLineWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            // Each add button first sets mode 27, then adds one area of its kind (here 2;
            // toAddWall uses 1 and toAddMopWall uses 3); a return value of 10 or more shows the
            // maximum-number toast.
            if (robotMapApi.addWallArea(true, 2) >= 10) {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.settings_wall_max_number)) }
            }
        }

        fun toAddWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            if (robotMapApi.addWallArea(true, 1) >= 10) {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.settings_wall_max_number)) }
            }
        }

        fun toAddMopWall() {
            robotMapApi.setCurrentCleanMode(27, true)
            if (robotMapApi.addWallArea(true, 3) >= 10) {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.settings_wall_max_number)) }
            }
        }

        fun toSave() {
            // Saving returns silently when no map view exists or when eventMode is 1.
            if (robotMapApi.globalView == null) {
                return
            }
            if (robotMapApi.eventMode == 1) {
                return
            }
            // When isValidWall is true, the save is refused with the settings_wall_cover_robot
            // message.
            if (robotMapApi.isValidWall) {
                this@WallSettingActivity.let { it1 -> ToastUtils.show(getString(R.string.settings_wall_cover_robot)) }
                return
            }
            val wallArea = robotMapApi.areaDataNew

            //处理参数发送设备
            val mList = arrayListOf<Any>()
            // The payload starts with the wall count followed by each wall entry, so two walls
            // give [2, w1, w2].
            mList.add(wallArea.size)

            for (wall in wallArea) {
                mList.add(wall)
            }
            if (wallArea.isEmpty()) {
                // With no walls the payload becomes [0, empty byte array], so an entry still
                // follows the count.
                mList.add(byteArrayOf())
            }

            mViewModel.setVirtualWall(mList)
        }

        //返回到上一页
        fun toBackPress() {
            //埋点日志
            writeClickBtnLog("用户点击返回")
            // Routes through the overridden onBackPressed, so the isReStart result is set before
            // the screen closes.
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
