/*
 * Sends device commands over MQTT and fetches firmware and product data over HTTP for a device
 * upgrade screen. Each MQTT publish is kept as a Job in its own field, and onTransmitMessage
 * cancels that Job when the matching reply topic arrives, then clears the loading dialog. Two
 * calls chain on replies: a successful auto-upgrade set triggers getProperty, and an acknowledged
 * OTA command triggers getDevOtaProgress. HTTP results are delivered through the two LiveData
 * fields.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.eventViewModel
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class UpgradeVM : BaseViewModel() {
    /**
     * A single API instance from the shared HttpClient, used only by getFirmwareOtaInfo and
     * getProductInfo.
     */
    private val apiService: CommonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    val otaFirmwareInfoLiveData = MutableLiveData<ResultState<FirmwareOtaInfo>>()
    val getProductInfoLiveData = MutableLiveData<ResultState<ProductInfo>>()

    /**
     * Each pending publish has its own Job field, so a reply on one topic cancels only that
     * request; onTransmitMessage treats a null field as nothing pending and ignores the reply.
     */
    private var notifyDevOtaJob: Job? = null
    private var devOtaProgressJob: Job? = null
    private var setDevPropertyJob: Job? = null
    private var getDevPropertyJob: Job? = null
    private var getPropertyMqttJob: Job? = null
    /**
     * Counts passes of loopGetProperty; it is public and is not reset when a new loop starts.
     */
    var getPropertyCount = 0

    /*
     * 设置设备自动升级
     * */
    fun setAutoUpgrade(auto: Int) {
        val setDevPropertyTopic = MqttTopicUtil.instance?.setDevPropertyTopic()
        val propertyMap: HashMap<String, Any> = HashMap()
        val paramsMap: HashMap<String, Any> = HashMap()
        // The flag is nested under "privacy", so the payload is params.privacy.auto_upgrade;
        // setAutoUpgrade(1) sends auto_upgrade = 1 with method "prop.set".
        propertyMap["auto_upgrade"] = auto
        paramsMap["privacy"] = propertyMap
        val reqContent =
            MqttDevReq("prop.set", params = paramsMap)
        val msg =
            Gson().toJson(reqContent)
        Timber.d("setAutoUpgrade_Topic= $setDevPropertyTopic，msg=${msg}")
        // The Job stays set until a reply on the set-property reply topic with code 0 cancels it,
        // and that reply also triggers getProperty.
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(setDevPropertyTopic!!, msg)
        }, onError = {
            ToastUtils.show(IotApp.appContext.getString(R.string.network_exception_and_check_network))
        }, showLoading = true)
    }

    /**
     * 获取设备属性
     */
    fun getProperty() {
        val getDevPropertyTopic = MqttTopicUtil.instance?.getDevPropertyTopic()
        val paramsMap: HashMap<String, Any> = HashMap()
        // The requested property list is built from a default DevUploadProperties, so every call
        // asks for the same set of properties.
        paramsMap["property"] =
            MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val reqContent =
            MqttDevReq("prop.get", params = paramsMap)

        val msg = Gson().toJson(reqContent)
        Timber.d("getProP_Topic= $getDevPropertyTopic，msg=${msg}")
        getDevPropertyJob = requestMqttPublish({
            MqttManager.publish(getDevPropertyTopic!!, msg)
        }, showLoading = false)
    }

    fun loopGetProperty() {
        // Any earlier loop is cancelled first, so at most one polling loop is held in
        // getPropertyMqttJob.
        getPropertyMqttJob?.cancel()
        getPropertyMqttJob = null
        getPropertyMqttJob = requestMqttPublishLoop({
            val paramsMap: HashMap<String, Any> = HashMap()
            paramsMap["property"] =
                MqttDataUtils.getDevUploadProPList(DevUploadProperties())
            val devPropertyTopic = MqttTopicUtil.instance?.getDevPropertyTopic()
            val reqContent =
                MqttDevReq("prop.get", params = paramsMap)
            val msg = Gson().toJson(reqContent)
            eventViewModel.logEvent.postValue("发布--> 获取属性$getPropertyCount")
            MqttManager.publish(devPropertyTopic!!, msg)
            // Starting from 0, the loop publishes on counts 0 through 50, which is 51 requests,
            // and then stops with a network toast; the increment below still runs on the stopping
            // pass, leaving the counter at 1. Within this class, only this limit or a new
            // loopGetProperty call stops the loop.
            if (getPropertyCount >= 50) {
                getPropertyCount = 0
                getPropertyMqttJob?.cancel()
                getPropertyMqttJob = null
                ToastUtils.show(IotApp.appContext.getString(R.string.network_exception_and_check_network))
            }
            getPropertyCount++
        }, 1_000, 6000L)
    }

    /**
     * 通知设备ota升级
     */
    fun notifyDevOTA(mFirmwareOtaInfo: FirmwareOtaInfo) {
        val devOtaInfo = MqttTopicUtil.instance?.getDevOtaInfo("upgrade/set")
        val otaParamMap: HashMap<String, Any> = HashMap()
        // A null field is sent as an empty string rather than left out, so the device always
        // receives every key.
        otaParamMap["productModelCode"] = mFirmwareOtaInfo.productModelCode ?: ""
        otaParamMap["packageSize"] = mFirmwareOtaInfo.packageSize ?: ""
        otaParamMap["packageType"] = mFirmwareOtaInfo.packageType ?: ""
        otaParamMap["versionName"] = mFirmwareOtaInfo.versionName ?: ""
        // A null versionCode becomes "0", and any other value is sent as the text of its integer
        // form.
        otaParamMap["versionCode"] =
            (mFirmwareOtaInfo.versionCode?.toInt() ?: 0).toString()
        otaParamMap["packageUrl"] = mFirmwareOtaInfo.packageUrl ?: ""
        otaParamMap["md5"] = mFirmwareOtaInfo.md5 ?: ""
        otaParamMap["signed"] = false
        // Only silence == 1 maps to true; null, 0 or any other value gives false. signed is always
        // sent as false.
        otaParamMap["silence"] = (mFirmwareOtaInfo.silence ?: 0) == 1
        val reqContent =
            MqttDevReq("ota.upgrade.set", params = otaParamMap)
        val msg = Gson().toJson(reqContent)
        Timber.d("notifyDevOTA_Topic= $devOtaInfo，msg=${msg}")
        // Cancelling the previous OTA command Job means a repeated call replaces the pending
        // request instead of running alongside it.
        exitMqttJob(notifyDevOtaJob)
        notifyDevOtaJob = requestMqttPublish({
            MqttManager.publish(devOtaInfo!!, msg)
        }, onError = {
            ToastUtils.show(IotApp.appContext.getString(R.string.network_exception_and_check_network))
        }, showLoading = true)
    }

    /**
     * 获取设备ota升级进度
     */
    fun getDevOtaProgress() {
        val devOtaInfo = MqttTopicUtil.instance?.getDevOtaInfo("upgrade/get")
        val otaParamMap: HashMap<String, Any> = HashMap()
        val reqContent =
            MqttDevReq("ota.progress.get", params = otaParamMap)
        val msg = Gson().toJson(reqContent)
        Timber.d("getDevOtaProgress_Topic= $devOtaInfo，msg=${msg}")
        // Cancels an earlier progress query, so a new one started by the set_reply branch replaces
        // it.
        exitMqttJob(devOtaProgressJob)
        devOtaProgressJob = requestMqttPublish({
            MqttManager.publish(devOtaInfo!!, msg)
        }, onError = {
        }, showLoading = false)
    }

    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        request({ apiService.getFirmwareOtaInfo(firmwareOtaResp) }, otaFirmwareInfoLiveData, true)
    }

    fun getProductInfo(productIds: String) {
        request({ apiService.getProductInfo(productIds) }, getProductInfoLiveData, true)
    }

    /**
     * Cancelling a null job does nothing.
     */
    private fun exitMqttJob(job: Job?) {
        job?.cancel()
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws for anything that is not an MqttResp, so only MQTT responses may be
        // routed here.
        val resp: MqttResp = msg as MqttResp
        val topic = resp.topic

        // Each branch value is computed again on every message, and the topic is matched against
        // it by equality.
        when (topic) {
            MqttTopicUtil.instance?.getDevPropertyReplyTopic() -> {
                // A non-zero code leaves the Job and the loading dialog as they are.
                if (resp.code == 0) {
                    getDevPropertyJob?.let { job ->
                        job.cancel()
                        getDevPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            MqttTopicUtil.instance?.setDevPropertyReplyTopic() -> {
                if (resp.code == 0) {
                    setDevPropertyJob?.let { job ->
                        job.cancel()
                        setDevPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Reads the properties back after a successful set; because the Job is
                        // cleared first, a duplicate reply does not trigger a second read.
                        getProperty()
                    }
                }
            }

            MqttTopicUtil.instance?.getDevOtaInfo("upgrade/get_reply") -> {
                if (resp.code == 0) {
                    devOtaProgressJob?.let { job ->
                        job.cancel()
                        devOtaProgressJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            // Unlike the other branches, this one does not check resp.code, so any reply on this
            // topic is treated as an acknowledgement and starts the progress query.
            MqttTopicUtil.instance?.getDevOtaInfo("upgrade/set_reply") -> {
                LogUtilsRobot.d("升级指令发送成功")
                notifyDevOtaJob?.let { job ->
                    job.cancel()
                    notifyDevOtaJob = null
                    getDevOtaProgress()
                }
            }


        }
    }
}
