/*
 * Shows the device's voice-language options as a list, marks the one matching the cached device
 * property `voice_type`, and sends a new choice through `VoiceSettingVM`. A click clears
 * `newVoiceType` and calls `getProductVoice` with the tapped entry's type code. Each later
 * `devPropertyEvent` is checked against `newVoiceType` and `getDevPropertyJob` to decide between
 * success and failure. Success moves the selection mark and shows a toast; failure shows a toast.
 * Separately, download-status updates set a progress value on the selected entry only.
 */
package com.quadanex.settings.ui.robot

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadanex.common.IotApp
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ToastUtils
import com.quadanex.res.ext.init
import com.quadanex.settings.R
import com.quadanex.settings.adapter.RobotVoiceSettingAdapter
import com.quadanex.settings.bean.VoiceDownloadStatus
import com.quadanex.settings.bean.VoiceTypeBean
import com.quadanex.settings.databinding.ActivityRobotVoiceSettingBinding
import com.quadanex.settings.vm.VoiceSettingVM
import timber.log.Timber

class RobotVoiceSettingActivity :
    BaseActivity<VoiceSettingVM, ActivityRobotVoiceSettingBinding>() {

    /**
     * Reassigned once in initView and handed to the adapter as that same list, so later in-place
     * edits to `isSelect` and `progress` appear after `notifyDataSetChanged`.
     */
    var voiceList: MutableList<VoiceTypeBean> = mutableListOf()

    val adapter = RobotVoiceSettingAdapter(mutableListOf())
    override fun layoutId(): Int = R.layout.activity_robot_voice_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        mViewModel.getPropertyVoiceType()
        // The list is built from the property value cached at this moment, right after
        // `getPropertyVoiceType` is called.
        voiceList = getList(IotBase.currentDevProperties.voice_type)
        adapter.setNewInstance(voiceList)
        findViewById<RecyclerView>(R.id.rv_voice_setting).init(
            LinearLayoutManager(this),
            adapter
        )
        // Zero means no change is pending, so the property observer ignores events until a new
        // request has been made.
        mViewModel.newVoiceType = 0
        adapter.setOnItemChildClickListener { _, _, position ->
            mViewModel.newVoiceType = 0
            // The position indexes `voiceList` directly, which works only because the adapter
            // holds this same list.
            mViewModel.getProductVoice(voiceList[position].type)
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.devPropertyEvent.observe(this) {
            Timber.d("当前newVoiceType  ${mViewModel.newVoiceType}  ${IotBase.currentDevProperties.voice_type}")
            // Both a nonzero pending type and a live job are required before any event is judged.
            if (mViewModel.newVoiceType != 0 && mViewModel.getDevPropertyJob != null) {
                // Success: the device now reports the requested type, so the job is stopped and
                // every entry's selection is recomputed from that value.
                if (IotBase.currentDevProperties.voice_type == mViewModel.newVoiceType) {
                    mViewModel.getDevPropertyJob?.cancel()
                    mViewModel.getDevPropertyJob = null
                    mViewModel.newVoiceType = 0
                    voiceList.forEach {
                        it.isSelect = IotBase.currentDevProperties.voice_type == it.type
                    }
                    adapter.notifyDataSetChanged()
                    mViewModel.loadingChange.dismissDialog.postValue(true)
                    ToastUtils.show(IotApp.appContext.getString(R.string.set_success))
                } else {
                    // A mismatch while the job is still running is ignored; failure is reported
                    // only once the job has completed without the value ever matching.
                    if (mViewModel.getDevPropertyJob?.isCompleted!!) {
                        mViewModel.newVoiceType = 0
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        ToastUtils.show(
                            IotApp.appContext.getString(
                                R.string.set_failed
                            )
                        )
                    }
                }
            }
        }
        mViewModel.getVoiceDownloadStatusLiveData.observe(this) {
            updateView(it)
        }
    }

    inner class ProxyClick {
        fun toBackVoiceSetting() {
            onBackPressed()
        }
    }

    /**
     * Pairs each label with a fixed type code and selects the entry whose code equals `type`. For
     * example, type 5 selects only the French entry. A code with no matching entry leaves nothing
     * selected.
     */
    private fun getList(type: Int): MutableList<VoiceTypeBean> {
        return mutableListOf(
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_german),
                type == 4, 4
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_french),
                type == 5, 5
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_english),
                type == 2, 2
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_dutch),
                type == 16, 16
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_spanish),
                type == 3, 3
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_italian),
                type == 7, 7
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_portuguese),
                type == 6, 6
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_czech),
                type == 15, 15
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_swedish),
                type == 17, 17
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_turkish),
                type == 12, 12
            ),
            VoiceTypeBean(
                getString(R.string.settings_device_voice_setting_chinese),
                type == 1, 1
            ),
        )
    }

    /**
     * Clears every entry's progress and then copies the status progress onto the selected entry.
     * For example, with English selected and progress 40, English shows 40 and all the others show
     * 0.
     */
    private fun updateView(getDownStatus: VoiceDownloadStatus) {
        for (item in voiceList) {
            item.progress = 0
            if (item.isSelect) {
                item.progress = getDownStatus.progress
            }
        }
        adapter.notifyDataSetChanged()

        dismissLoading()
    }
}
