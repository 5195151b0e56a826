/*
 * Drives a privacy and security settings screen. HTTP calls go through the shared request helper
 * and fill LiveData with ResultState values, while property writes, property reads and factory
 * reset are sent as MQTT publishes. Publishes that show a dialog keep their Job, so
 * onTransmitMessage can match the device's reply topic, cancel the pending job and react. A
 * successful property-set reply dismisses the dialog and re-reads properties, and a successful
 * reset reply posts 0. Both unbind calls share deleteDevLiveData, so observers cannot tell which
 * one finished.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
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
import com.quadanex.settings.model.ApiService

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.state.ResultState

class PrivacySecurityVM:BaseViewModel() {
    private val commonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val appPrivacyUseCountLiveData = MutableLiveData<ResultState<Int>>()
    val appPrivacyListLiveData = MutableLiveData<ResultState<List<AppPrivacyResp>>>()
    /**
     * Only ever receives 0, posted from onTransmitMessage after a successful reset reply; unlike
     * the other LiveData it is not wrapped in ResultState.
     */
    val resetFactoryJobLiveData = MutableLiveData<Int>()
    val deleteDevLiveData = MutableLiveData<ResultState<Boolean>>()

    fun getAppPrivacyListA() {
        val param = HashMap<String, Any>()
        param["langId"] = 1
        param["page"] = 1
        param["pageSize"] = 30
        // Requests a fixed first page of up to 30 items with langId 1, and no later pages. It
        // posts into the same LiveData as getAppPrivacyList, so observers see whichever result
        // arrives last.
        request({ commonApiService.getAppPrivacyListA(param) }, appPrivacyListLiveData, true)
    }

    /**
     * 获取应用隐私列表
     */
    fun getAppPrivacyList() {
        request({ commonApiService.getAppPrivacyList(1) }, appPrivacyListLiveData, true)
    }

    /**
     * duration falls back to 3 when callers omit it, and it is sent together with field in one
     * parameter map.
     */
    fun getAppPrivacyUseCount(field:Int,duration: Int = 3) {
        val param = HashMap<String, Any>()
        param["duration"] = duration
        param["field"] = field
        request({ commonApiService.getAppPrivacyUseCount(param) }, appPrivacyUseCountLiveData, true)
    }

    /**
     * Shared by both setPrivacyProperty overloads. A second call before a reply overwrites the
     * reference, so the reply handler can cancel only the latest job.
     */
    private var setDevPropertyJob: Job? = null

    /**
     * 设置隐私设置属性
     * @param isMap 是否是地图上传 非true 即为视频上传
     * @param close 关闭状态
     */
    fun setPrivacyProperty(isMap: Boolean,close: Int) {
        val devSetPropertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mParam = HashMap<String, Any>()
        val mParamProperty = HashMap<String, Any>()
        // Exactly one key goes into the privacy map; for example, isMap=true and close=1 gives
        // {"privacy":{"map_uploads":1}} as the request params.
        if(isMap) {
            mParam["map_uploads"] = close
        } else {
            mParam["record_uploads"] = close
        }
        mParamProperty["privacy"] = mParam
        val setDevPropertyBean = MqttDevReq("prop.set",null,null,null,mParamProperty)

        val propertyMsg = Gson().toJson(setDevPropertyBean)
        LogUtilsRobot.d("setPrivacyProperty_Topic= $devSetPropertyTopic，msg=$propertyMsg")
        // The !! throws if MqttTopicUtil returns no instance. The second lambda shows the
        // check-network toast, and the returned Job is kept for the reply handler.
        setDevPropertyJob =  requestMqttPublish(
            { MqttManager.publish(devSetPropertyTopic!!, propertyMsg) },
            { ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net)) },
            isShowDialog = true
        )
    }

    fun setPrivacyProperty(close: Int) {
        val devSetPropertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mParam = HashMap<String, Any>()
        val mParamProperty = HashMap<String, Any>()
        // Same message shape as the other overload, but it only carries ai_recognize.
        mParam["ai_recognize"] = close
        mParamProperty["privacy"] = mParam
        val setDevPropertyBean = MqttDevReq("prop.set",null,null,null,mParamProperty)

        val propertyMsg = Gson().toJson(setDevPropertyBean)
        LogUtilsRobot.d("setPrivacyProperty_Topic= $devSetPropertyTopic，msg=$propertyMsg")
        setDevPropertyJob =  requestMqttPublish(
            { MqttManager.publish(devSetPropertyTopic!!, propertyMsg) },
            { ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net)) },
            isShowDialog = true
        )
    }

    /**
     * 获取设备属性
     */
    fun getProperty() {
        val devSetPropertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val mParamProperty = HashMap<String, Any>()
        val devUploadProperties = DevUploadProperties()
        // The property list is built by MqttDataUtils from a freshly created DevUploadProperties.
        mParamProperty["property"] = MqttDataUtils.getDevUploadProPList(devUploadProperties)
        val mParamProductRecommend = MqttDevReq("prop.get",null,null,null,mParamProperty)
        val msg = Gson().toJson(mParamProductRecommend)
        LogUtilsRobot.d("getProP_Topic= $devSetPropertyTopic，msg=$msg")
        // The Job is not stored and no dialog is shown, so onTransmitMessage never cancels this
        // publish.
        requestMqttPublish(
            { MqttManager.publish(devSetPropertyTopic!!, msg) },
            isShowDialog = false
        )
    }

    private var resetFactoryJob: Job? = null

    fun resetFactory() {
        val settingsDevServiceTopic = MqttTopicUtil.getInstance()
            ?.getDevServiceTopic("reset_factory")
        val devSetParamJson = HashMap<String, Any>()
        // The params map is empty; the reset request is identified only by the method name and the
        // service topic.
        val mqttDevReq = MqttDevReq("service.reset_factory", null, null, null, devSetParamJson)
        val serviceMsg = Gson().toJson(mqttDevReq)
        resetFactoryJob = requestMqttPublish(
            { MqttManager.publish(settingsDevServiceTopic!!, serviceMsg) },
            { ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net)) },
            isShowDialog = true
        )
    }


    fun deleteDevice(deviceId: String, mRoomId: String) {
        request({
            apiService.unbindDeviceByFamily(
                RoomBindDevice(deviceId, null, mRoomId, null, null, null, null)
            )
        }, deleteDevLiveData, true)
    }

    /**
     * 解绑分享设备
     */
    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        request({
            apiService.userShareUnbindDevice(
                ShareBindDevice(deviceId,roomId)
            )
        }, deleteDevLiveData, true)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Assumes every transmitted message is an MqttResp; any other type makes the cast throw.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic
        if(topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) {
            //设置设备属性应答
            if(mqttResp.code == 0) {
                // The null check ties the reply to a request this ViewModel sent. Replies with no
                // pending job, or with a non-zero code, are ignored and leave the dialog showing.
                if(setDevPropertyJob != null) {
                    setDevPropertyJob!!.cancel()
                    setDevPropertyJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // Asks the device for a fresh property report once the write is confirmed.
                    getProperty()
                }
            }
        } else if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic(
                "reset_factory")) {
            if(mqttResp.code == 0) {
                // Uses the same pattern as the property reply: only a pending reset job with code
                // 0 leads to the post.
                if (resetFactoryJob != null){
                    resetFactoryJob!!.cancel()
                    resetFactoryJob = null
                    resetFactoryJobLiveData.postValue(0)
                }
            }
        }
    }

}
