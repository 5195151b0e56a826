/*
 * Fetches the current robot's cleaning records in two ways. An HTTP query covers the past month,
 * and request delivers its result to getCleanRecordLiveData. An MQTT publish sends an
 * event.clean_record.post message on the clean_record event topic. getCleanRecord keeps its
 * publish in mqttJob and first cancels any earlier job through exitMqttJob, so only one such job
 * is tracked at a time.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.RecordResp
import com.quadanex.settings.model.ApiService
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CleanRecordVM : FileManagerVM() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val getCleanRecordLiveData: MutableLiveData<ResultState<RecordResp>> = MutableLiveData()
    /**
     * Holds the publish job from the latest getCleanRecord call; it is null before the first call.
     */
    private var mqttJob: Job? = null

    fun getCleanRecordList() {
        val hashMap = HashMap<String, Any?>()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Steps back one calendar month from now, and Calendar clamps the day when needed. For
        // example, day 31 stepping into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, -1)
        val time = simpleDateFormat.format(calendar.time)
        val time2 = simpleDateFormat.format(Date())
        hashMap["beginTime"] = time
        // Only page 1 with 100 entries is asked for, so records beyond the first 100 in the window
        // are not fetched.
        hashMap["current"] = 1
        hashMap["endTime"] = time2
        hashMap["identifier"] = "clean_record"
        hashMap["size"] = 100
        // This is null when there is no current robot, and null is put into the map as is.
        hashMap["sn"] = IotBase.getCurrentRobotInfo()?.deviceSn
        // The value falls back to an empty string when no user is cached.
        hashMap["userId"] = CacheUtil.getUser()?.userId ?: ""
        Timber.d("清扫记录 $hashMap")
        request({ apiService.getCleanRecord(hashMap) }, getCleanRecordLiveData, true)
    }

    fun getCleanRecord() {
        val instance = MqttTopicUtil.getInstance()
        val cleanRecordEventTopic = instance?.getCleanRecordEventTopic("clean_record")
        // params stays empty, so the message carries only the method name.
        val hashMap = HashMap<String, Any?>()
        val json = Gson().toJson(MqttDevReq("event.clean_record.post", params = hashMap))
        Timber.d("getCleanRecord_Topic= " + cleanRecordEventTopic + "，msg=" + json)
        // Cancels the previous publish so it cannot overlap the new one.
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(cleanRecordEventTopic!!, json) },
            { 
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            }, null, 5, 2000, isModify = true
        )
    }

    private fun exitMqttJob() {
        mqttJob?.cancel()
        mqttJob = null
    }
}
