/*
 * Drives a robot's voice-pack setup from the settings screen: getProductVoice fetches the
 * product's voice packages over HTTP and, for each one, asks the device over MQTT to download it.
 * The device's replies arrive through onTransmitMessage, which routes them by reply topic. A
 * successful download_voice_type reply records the new type, starts a voice_type property query
 * and download-status polling, then stops resending the set command. Status replies are posted to
 * getVoiceDownloadStatusLiveData, and polling stops once progress reaches 100. The Job fields tie
 * each publish to its reply so that the handler can cancel it.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.VoiceDownloadStatus
import com.quadanex.settings.bean.VoiceTypeInfo
import com.quadanex.settings.model.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class VoiceSettingVM : BaseViewModel() {
    private val apiService: ApiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    //设置语音下载方式 job
    private var setVoiceDownloadTypeJob: Job? = null

    //查询语音下载状态 job
    private var getVoiceDownloadProgressJob: Job? = null

    //下载方式改变后的类型
    var newVoiceType = 0

    //查询最新状态
    var getDevPropertyJob: Job? = null

    //查询语音下载状态
    val getVoiceDownloadStatusLiveData: MutableLiveData<VoiceDownloadStatus> = MutableLiveData()

    val getProductVoiceLiveData: MutableLiveData<ResultState<MutableList<VoiceTypeInfo>>> = MutableLiveData()

    /**
     * type picks both the language sent to the server through LanguageHelper.getLanguage and the
     * type value later sent to the device, so the two stay in step.
     */
    fun getProductVoice(type: Int) {
        val map = hashMapOf<String, Any>()
        map["language"] = LanguageHelper.getLanguage(type)
        map["productId"] = IotBase.getCurrentRobotInfo().productId
        requestNoCheck({
            withContext(Dispatchers.IO) {
                val apiResponse = withContext(Dispatchers.Default) {
                    apiService.getProductVoice(map)
                }

                if (apiResponse.isSucces()) {
                    // result is asserted non-null on success, and each entry triggers its own MQTT
                    // publish. Each call replaces setVoiceDownloadTypeJob, so with several entries
                    // the field ends up holding the job for the last one.
                    for (voiceTypeInfo in apiResponse.result!!) {
                        val fileUrl = voiceTypeInfo.fileUrl
                        val fileMd5 = voiceTypeInfo.fileMd5
                        // The file name is the text after the last slash: a URL ending in
                        // /voice/en_v2.zip gives en_v2.zip. With no slash, lastIndexOf returns -1,
                        // the start index becomes 0, and the whole URL is used.
                        val fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1)
                        setVoiceDownloadType(type, fileUrl, fileMd5, fileName)
                    }
                } else {
                    val msg = IotApp.appContext.getString(R.string.set_failed)
                    ToastUtils.show(msg)
                }
            }
        }, {
        }, isShowDialog = true, isShowErrorToast = false)
    }

    //设置语的下载方式，下载语音包
    fun setVoiceDownloadType(type: Int, url: String, md5: String, fileName: String) {
        val topicUtil = MqttTopicUtil.getInstance()
        val topic = topicUtil?.getDevServiceTopic("download_voice_type")
        val params = hashMapOf<String, Any?>()
        params["type"] = type
        params["file_url"] = url
        params["file_md5"] = md5
        params["file_name"] = fileName
        val req = MqttDevReq(method = "service.download_voice_type", params = params)
        val msg = Gson().toJson(req)
        LogUtilsRobot.d("setVoiceDownloadType_Topic= $topic，msg=$msg")
        // The job is kept so that the download_voice_type reply in onTransmitMessage can cancel
        // the resends. topic is asserted non-null inside the publish block, so a null
        // MqttTopicUtil instance throws there.
        setVoiceDownloadTypeJob = requestMqttPublish({ MqttManager.publish(topic!!, msg) }, {
            val msg = IotApp.appContext.getString(R.string.set_failed)
            ToastUtils.show(msg)
        }, resendTimes = 3, isShowDialog = true)
    }

    //查询语音类型属性
    fun getPropertyVoiceType() {
        val topicUtil = MqttTopicUtil.getInstance()
        val topic = topicUtil?.getDevPropertyTopic()

        val params = hashMapOf<String, Any?>()
        val property = arrayListOf("voice_type")
        params["property"] = property

        val req = MqttDevReq(method = "prop.get", params = params)
        val msg = Gson().toJson(req)
        Timber.d("getProP_Topic= $topic，msg=$msg")
        // Allows up to 20 resends with a 2000 ms delay, with no dialog and no error callback, so a
        // failed query shows nothing to the user.
        getDevPropertyJob = requestMqttPublish({ MqttManager.publish(topic!!, msg) },
            resendTimes = 20, delayTime = 2000L, isShowDialog = false)
    }

    //查询语音下载状态
    fun getVoiceDownloadStatus() {
        val topicUtil = MqttTopicUtil.getInstance()
        val topic = topicUtil?.getDevServiceTopic("get_voice_download")
        val req = MqttDevReq(method = "service.get_voice_download", params = hashMapOf<String, Any>())
        val msg = Gson().toJson(req)
        LogUtilsRobot.d("getVoiceDownloadProgressJob_Topic= $topic，msg=$msg")
        // Polls with up to 100 resends 500 ms apart. The get_voice_download reply handler cancels
        // this job once progress reaches 100, and a failure shows a check-network hint.
        getVoiceDownloadProgressJob = requestMqttPublish({ MqttManager.publish(topic!!, msg) }, {
            val msg = IotApp.appContext.getString(R.string.please_check_net)
            ToastUtils.show(msg)
        }, resendTimes = 100, delayTime = 500L, isShowDialog = true)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast assumes every transmitted message is an MqttResp; anything else throws
        // ClassCastException.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic
        val topicUtil = MqttTopicUtil.getInstance()
        val receiveCode = mqttResp.code
        // Replies are routed by comparing their topic with the two service reply topics, and
        // topics that match neither branch are ignored.
        when (topic) {
            topicUtil?.getDevServiceReplyTopic("download_voice_type") -> {
                // Requiring a non-null job means a repeated reply, arriving after the job was
                // cleared below, does not restart the property query and the polling.
                if (receiveCode == 0 && setVoiceDownloadTypeJob != null) {
                    try {
                        val resTreeObj = JsonParser().parse(mqttResp.data.toJson()).asJsonObject
                        // If data lacks an integer type field, the exception is swallowed and
                        // newVoiceType keeps its previous value.
                        newVoiceType = resTreeObj["type"].asInt
                    } catch (e: Exception) {

                    }
                    // The device has accepted the request, so read back voice_type and follow the
                    // download progress, then stop resending the set command.
                    getPropertyVoiceType()
                    getVoiceDownloadStatus()
                    setVoiceDownloadTypeJob?.cancel()
                    setVoiceDownloadTypeJob = null
                }
            }
            topicUtil?.getDevServiceReplyTopic("get_voice_download") -> {
                if (receiveCode == 0) {
                    // Replies with a non-zero code leave the LiveData unchanged. Polling ends once the
                    // download is complete.
                    val bean = Gson().fromJson(mqttResp.data.toJson(), VoiceDownloadStatus::class.java)
                    getVoiceDownloadStatusLiveData.postValue(bean)
                    // For example, progress 100 cancels polling and clears the field, while
                    // progress 99 leaves the resends running.
                    if (bean.progress >= 100) {
                        getVoiceDownloadProgressJob?.cancel()
                        getVoiceDownloadProgressJob = null
                    }
                }
            }
        }
    }
}
