/*
 * Shows one map passed in through the intent and lets the user set it as the current map, rename
 * it or delete it. Each action is sent through MapsVM, and the device's answers arrive on
 * eventViewModel, where createObserver matches them by reply topic. The map picture arrives in
 * stages: an upload_by_mapid reply selects a storage type, an access URL is fetched, the bytes are
 * downloaded, and RobotMapApi parses and draws them. If the parsed id does not match the expected
 * map, getMapById is requested again. mapName is shared between the rename dialog and the rename
 * reply handler, so the title changes only after the device confirms.
 */
package com.quadanex.maps.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import com.quadanex.maps.bean.MapBean
import com.quadanex.maps.databinding.ActivityMapDetailBinding
import com.quadanex.maps.vm.MapsVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningTipDialog
import com.mivevo.common.RobotMapApi

import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

import me.hgj.jetpackmvvm.ext.parseState

import timber.log.Timber

class MapDetailActivity : BaseActivity<MapsVM, ActivityMapDetailBinding>() {
    /**
     * Read from the intent in initView and null when the extra is absent, which is why every
     * action guards it with let.
     */
    private var mapBean: MapBean? = null
    /**
     * Draws the map into fl_map_detail and parses the downloaded bytes.
     */
    private val robotMapApi = RobotMapApi()
    /**
     * Held so onDestroy can dismiss the rename dialog if it is still showing.
     */
    var modifyNameDialog: RobotDialogBottom? = null
    /**
     * Name shown on success: the intent's name at start, then the last name submitted for
     * renaming.
     */
    var mapName: String = ""

    override fun layoutId(): Int {
        return R.layout.activity_map_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        setStatusBarColor(this, R.color.color_theme)
        mDatabind.setClick(ProxyClick())
        try {
            mapBean = intent.getParcelableExtra<MapBean>("MapBean")
            // If the extra or its name is null, the !! throws and is swallowed here, so mapName
            // stays empty and mapBean may stay null.
            mapName = mapBean?.name!!
        } catch (ignored: Exception) {
        }
        Timber.d("地图列表 ${mapBean}")


        findViewById<TextView>(R.id.tv_map_detail).text = mapBean?.name ?: title.toString()

        // Enabled only for a map that exists and is not already current.
        findViewById<Button>(R.id.btn_set_current).isEnabled = (mapBean != null && !mapBean!!.isCurrentMap)

        // Falls back to id 0 when no map was passed.
        mViewModel.getMapById(mapBean?.id ?: 0)

        robotMapApi.apply {
            initMapView(this@MapDetailActivity, findViewById(R.id.fl_map_detail))

        }
    }

    override fun createObserver() {
        super.createObserver()

        eventViewModel.onTransmitMessageEvent.observe(this) {
            Timber.d("主界面收到回复 --->>>     topic=${it.topic}")
            when (it.topic) {
                MqttTopicUtil.getInstance()
                    ?.getDevServiceReplyTopic("set_cur_map") -> {
                    // On success the button is disabled and dimmed to half opacity so the map
                    // cannot be set twice.
                    if (0 == it.code) {
                        when (it.code) {
                            0 -> {
                                ToastUtils.show(getString(R.string.set_success))
                                findViewById<Button>(R.id.btn_set_current).isEnabled = false
                                findViewById<Button>(R.id.btn_set_current).alpha = 0.5f
                            }

                            else -> {
                                ToastUtils.show(getString(R.string.set_failed))
                            }
                        }
                    }
                }

                MqttTopicUtil.getInstance()
                    ?.getDevServiceReplyTopic("del_map") -> {
                    if (0 == it.code) {
                        when (it.code) {
                            0 -> {
                                ToastUtils.show(getString(R.string.settings_plan_delete_success))
                                // The map no longer exists after a successful delete, so the
                                // screen closes.
                                finish()
                            }
                        }
                    }
                }

                MqttTopicUtil.getInstance()
                    ?.getDevServiceReplyTopic("rename_map") -> {
                    when (it.code) {
                        0 -> {
                            // Uses the name stored when the rename was requested, so the title
                            // only changes once the device confirms.
                            findViewById<TextView>(R.id.tv_map_detail)?.text = mapName
                            ToastUtils.show(getString(R.string.set_success))
                        }

                        else -> {
                            ToastUtils.show(getString(R.string.set_failed))
                        }
                    }
                }

                MqttTopicUtil.getInstance()
                    ?.getDevServiceReplyTopic("upload_by_mapid") -> {
                    LogUtilsRobot.d("主界面收到UPLOAD_BY_MAP_TYPE回复    " + it.data)
                    if (0 == it.code) {
                        val resp = Gson().fromJson(it.data.toString(), MapInfoResp::class.java)
                        // A nonzero mapType requests type 2 and zero requests type 1, e.g. mapType
                        // 3 gives 2.
                        mViewModel.getCloudStorageAccessUrl(if (resp.mapType != 0) 2 else 1)
                    }
                }
            }
        }

        mViewModel.getOSSAccessUrlLiveData.observe(this) { it ->
            Timber.d("地图下载地址  $it ")
            // On success the returned URL and its dir drive the download. On error the loading
            // dialog is closed and the server message is shown.
            parseState(it, {
                mViewModel.downLoadFromCloudStorage(it, it.dir)
            }, {
                dismissLoading()
                ToastUtils.show(it.errorMsg)
            }, null, false)
        }

        mViewModel.downloadForByteArrayLiveData.observe(this) { it ->
            Timber.d("地图下载   ${it.size} ")
            // Parses against the passed map's id, or the device's current map id when no map was
            // passed.
            robotMapApi.parseMapData(4016, it, mapBean?.id ?: IotBase.currentDevProperties.current_map_id)
            robotMapApi.setBackground(null)
            Timber.d("地图下载 robotMapApi.mapHeadId  ${robotMapApi.mapHeadId}  ，${mapBean?.id} ")
            // A head id that differs from the expected one means another map's data arrived, so
            // the map is requested again. Otherwise loading ends.
            if (robotMapApi.mapHeadId != (mapBean?.id ?: IotBase.currentDevProperties.current_map_id)) {
                mViewModel.getMapById(mapBean?.id ?: IotBase.currentDevProperties.current_map_id)
            } else {
                mViewModel.loadingChange.dismissDialog.postValue(true)
            }
        }
    }

    /**
     * Handed to the binding in initView as its click handler.
     */
    inner class ProxyClick {
        fun toBackPressMap() {
            onBackPressed()
        }

        fun toSetCurrentMap() {
            // An idle robot is switched at once. Otherwise a warning is shown first, and its OK
            // sends the same request.
            if (IotBase.isIdle()) {
                mapBean?.let {
                    mViewModel.setCurrentMap(it.id)
                }
            } else {
                showSetCurrentMapTipDialog()
            }
        }

        fun toRenameMap() {
            showRenameMapDialog()
        }

        fun toDeleteMap() {
            showDeleteMapTipDialog()
        }


    }

    private fun showSetCurrentMapTipDialog() {
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.settings_change_clean_repeat_and_stop_tip))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mapBean?.let {
                        mViewModel.setCurrentMap(it.id)
                    }
                }

                override fun onCancel() {

                }

            }).show(supportFragmentManager, "showSetCurrentMapTipDialog")
    }


    private fun showDeleteMapTipDialog() {
        RobotDialogBottom(this).builder().setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_reset_map_tip))
            .setPositiveButton(getString(R.string.device_delete)) {
                mapBean?.let {
                    mViewModel.deleteMap(it.id)
                }

            }
            .setNegativeButton(getString(R.string.cancel), null).show()
    }


    private fun showRenameMapDialog() {
        modifyNameDialog = RobotDialogBottom(this).builder()
        modifyNameDialog
            ?.setTitle(getString(R.string.settings_map_name))
            ?.setEditTextHint(getString(R.string.settings_map_name_hint))
            ?.setLengthFilter(12)
            ?.setPositiveButton(getString(R.string.ok)
            ) {
                var name = modifyNameDialog?.editText.toString()
                writeClickBtnLog("用户修改设备昵称" + IotBase.currentRobotInfo?.nikeName + "<-->" + modifyNameDialog?.editText)
                if (!TextUtils.isEmpty(name)) {
                    // A name passes only if filtering changes nothing. For example, " abc" filters
                    // to "abc" and is rejected, because the surrounding whitespace is trimmed
                    // away.
                    if (name == stringFilter(name)) {
                        mapBean?.let {
                            // Stored before the request so the rename_map reply can show it.
                            mapName = name
                            mViewModel.renameMap(it.id, name)
                        }

                    } else {
                        ToastUtils.show(getString(R.string.settings_map_name_not_support))
                    }
                } else {
                    ToastUtils.show(getString(R.string.settings_map_name_not_empty))
                }
            }
            ?.setNegativeButton(getString(R.string.cancel), null)
            ?.show()
    }

    /**
     * 过滤字符串中不合法的字符，并去除首尾空白
     */
    @Throws(PatternSyntaxException::class)
    fun stringFilter(str: String): String {
        // The class is negated, so every character outside the listed set is removed.
        val regEx = "[^a-zA-Z0-9`~!@#\$%^&*()+-=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？一-龥]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        // After removal, characters up to and including space are trimmed from both ends.
        return m.replaceAll("").trim { it <= ' ' }
    }

    override fun onDestroy() {
        // Dismissing here keeps an open dialog from outliving the activity. Clearing the field
        // drops the reference.
        if (modifyNameDialog != null) {
            modifyNameDialog?.dismiss()
            modifyNameDialog = null
        }
        super.onDestroy()
    }
}
