/*
 * Sends clean, wind-level and property-read commands to a device over MQTT, and ends the pending
 * request when a matching reply arrives. Each command method gets a topic, turns an MqttDevReq
 * into JSON with Gson, cancels any earlier request job and stores the Job from requestMqttPublish
 * in mqttJob. onTransmitMessage receives MQTT responses. A reply topic for a service call, a
 * property set or a property get dismisses the loading dialog and cancels that job.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ToastUtils
import com.quadanex.control.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber

class DevControlVM : BaseViewModel() {

    /**
     * Topic of the last clean command; only deviceClean assigns it.
     */
    private var cleanTopic: String? = null

    /**
     * The one tracked publish request; each command replaces it and exitMqttJob clears it.
     */
    private var mqttJob: Job? = null

    //将分享设备数据 转发给其他页面
    val shareDevToOtherLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * 控制设备清扫
     */
    fun deviceClean(cleanType: String) {
        // cleanType picks the service topic and also forms the method name "service.<cleanType>"
        // below.
        cleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic(cleanType)

        val heardMap = HashMap<String, Any>()
        // The property list is built from a default DevUploadProperties and sent under the
        // "property" key.
        heardMap["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())

        //构建请求体-通过Mqtt发送
        val msg = Gson().toJson(MqttDevReq(method = "service.$cleanType", params = heardMap))
        Timber.d("startClean_Topic= $cleanTopic，msg=$msg")

        // Cancel the previous request first, so at most one job is tracked at a time.
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(cleanTopic!!, msg)
        }, {
            // This second lambda is the failure handler; it shows the check-network toast.
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    /**
     * 设置风量
     */
    fun setWind(windLevel: Int) {
        val deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        //构建请求体-通过Mqtt发送
        val msg = Gson().toJson(MqttDevReq(method = "prop.set", params = DevProperties(wind = windLevel)))

        // Same cancel-then-replace order as deviceClean.
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isShowDialog = true)
    }

    /**
     * 获取机器人参数
     */
    fun getProP(heardMap: HashMap<String, Any>) {
        val deviceTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        //构建请求体-通过Mqtt发送
        val msg = Gson().toJson(MqttDevReq(method = "prop.get", params = heardMap))
        Timber.d("getProP_Topic= $cleanTopic，msg=$msg")

        exitMqttJob()
        // Unlike the other commands, no failure handler is passed, so a failed read shows no
        // toast.
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, isShowDialog = true)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Every transmitted message must be an MqttResp; any other type throws ClassCastException
        // here.
        msg as MqttResp
        val split = msg.topic?.split("/")
        // Matching is by substring, so any topic containing one of these three reply paths ends
        // the current wait, whichever command was sent.
        if (msg.topic?.contains("thing/service_invoke_reply") == true
            || msg.topic?.contains("property/set_reply") == true
            || msg.topic?.contains("service/property/get_reply") == true
        ) {
            // postValue can be called from any thread.
            loadingChange.dismissDialog.postValue(true)//退出loading
            exitMqttJob()
        }
    }

    private fun exitMqttJob() {
        mqttJob?.cancel()
        mqttJob = null
    }
}
