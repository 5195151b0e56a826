/*
 * Sends map and virtual-wall requests to the device over MQTT and handles the device's replies.
 * getMapByType and setVirtualWall each build a JSON MqttDevReq, publish it through
 * requestMqttPublish and keep the returned Job. onTransmitMessage later matches the reply topic.
 * On code 0 it cancels that Job, dismisses the loading dialog and passes the result on. The stored
 * Jobs are the shared state: a reply acts only while its Job is non-null, so each request must be
 * sent before its reply can be used.
 */
package com.quadanex.maps.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import timber.log.Timber

class WallVM : FileManagerVM() {

    private var mqttJob: Job? = null
    /**
     * Non-null only between a map request and its first successful reply; onTransmitMessage relies
     * on this to ignore later duplicate replies.
     */
    private var getMapByTypeJob: Job? = null
    private var deviceTopic: String? = null
    private var setVirtualWallJob: Job? = null
    private var getPropertyMqttJob: Job? = null

    /**
     * Receives true once the device confirms the wall update with code 0; nothing in this class
     * posts false.
     */
    val setVirtualWallLiveData = MutableLiveData<Boolean>()

    fun getMapByType(mapType: Int) {
        deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic("upload_by_maptype")
        val paramsMap = HashMap<String, Any>()
        paramsMap["map_type"] = mapType
        val msg = Gson().toJson(MqttDevReq("service.upload_by_maptype", params = paramsMap))
        Timber.d("getMapById_Topic= $deviceTopic，msg=$msg")
        getMapByTypeJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, time = 2000, count = 10, show = false, failReturn = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        })
    }

    /**
     * Uses a local topic rather than the deviceTopic field, so this call leaves the field as
     * getMapByType set it.
     */
    fun setVirtualWall(walls: List<Any>){
        val deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic("set_virtual_wall")
        val paramsMap = HashMap<String, Any>()
        paramsMap["virwall"] = walls
        val msg = Gson().toJson(MqttDevReq("service.set_virtual_wall", params = paramsMap))
        Timber.d("setVirtualWall_Topic= $deviceTopic，msg=$msg")
        // Dismisses any loading dialog and cancels mqttJob before the new publish starts with show
        // = true.
        exitMqttJob()
        setVirtualWallJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, show = true, failReturn = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        })
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Every incoming message must be an MqttResp, because this unchecked cast throws
        // ClassCastException for any other type.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic
        when (topic) {
            MqttTopicUtil.instance?.getDevServiceReplyTopic("set_virtual_wall") -> {
                // A non-zero code is ignored here, and setVirtualWallJob stays as it was.
                if(mqttResp.code==0){
                    setVirtualWallJob?.let {
                        it.cancel()
                        setVirtualWallJob = null
                        loadingChange.dismissDialog.postValue(true)
                        setVirtualWallLiveData.postValue(true)
                    }
                }
            }

            MqttTopicUtil.instance?.getDevServiceReplyTopic("upload_by_maptype") -> {
                if(mqttResp.code==0){
                    getMapByTypeJob?.let {
                        it.cancel()
                        getMapByTypeJob = null
                        loadingChange.dismissDialog.postValue(true)
                        val mapInfoResp: MapInfoResp =
                            Gson().fromJson(mqttResp.data.toString(), MapInfoResp::class.java)
                        // A reply with map type 0 downloads with argument 1 and any other type
                        // with 2; for example, mapType 3 calls downloadFromCloudStore(2).
                        downloadFromCloudStore(if (mapInfoResp.mapType == 0) 1 else 2)
                    }
                }
            }


        }
    }

    fun exitMqttJob() {
        loadingChange.dismissDialog.postValue(true)
        mqttJob?.cancel();mqttJob = null
    }

}
