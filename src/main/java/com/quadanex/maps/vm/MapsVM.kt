/*
 * Sends map commands to the device as JSON service requests over MQTT and handles the device's
 * replies. Each command builds a topic from a service name and serializes an MqttDevReq with a
 * params map through Gson. Most commands first cancel the job held in mqttJob, then start a
 * publish through requestMqttPublish and store the returned job. onTransmitMessage matches each
 * reply topic to the job it belongs to, cancels that job and closes the loading dialog. A
 * successful map-by-id reply also starts a file download.
 */
package com.quadanex.maps.vm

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

class MapsVM : FileManagerVM() {
    /**
     * Holds the pending publish for most commands. exitMqttJob and the fallback branch of
     * onTransmitMessage cancel it, so starting a new command drops the previous one's job.
     */
    private var mqttJob: Job? = null
    private var getPropertyMqttJob: Job? = null
    /**
     * Kept apart from mqttJob so that only an upload_by_mapid reply cancels it. exitMqttJob never
     * touches it.
     */
    private var getMapByIdJob: Job? = null

    fun getMapList() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_map_list")
        val msg = Gson().toJson(MqttDevReq("service.get_map_list", params = hashMapOf<String, Any>()))
        Timber.d("getMapList_Topic= ${topic}，msg=${msg}")
        // Cancels any pending mqttJob before a new one is stored, so at most one job is referenced
        // there at a time.
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    fun getMapById(mapId: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_mapid")
        val msg = Gson().toJson(MqttDevReq("service.upload_by_mapid", params = hashMapOf("map_id" to mapId)))
        Timber.d("getMapList_Topic= ${topic}，msg=${msg}")
        // This cancels mqttJob only. A previous getMapByIdJob is simply overwritten below without
        // being cancelled.
        exitMqttJob()
        getMapByIdJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            retryCount = 5,
            retryInterval = 2_000,
            isShowDialog = true)
    }

    /**
     * 重命名地图
     */
    fun renameMap(mapId: Int, mapName: String) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_map")
        val msg =
            Gson().toJson(
                MqttDevReq(
                    "service.rename_map",
                    params = hashMapOf("map_id" to mapId, "map_name" to mapName)
                )
            )
        Timber.d("renameMap_Topic= ${topic}，msg=${msg}")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    fun buildMap() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        // ctrl_value is always sent as 1. The build_map reply is handled in its own branch of
        // onTransmitMessage.
        val msg = Gson().toJson(MqttDevReq("service.build_map", params = hashMapOf<String, Int>("ctrl_value" to 1)))
        Timber.d("setCurrentMap_Topic= ${topic}，msg=${msg}")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    /**
     * 切换地图
     */
    fun setCurrentMap(mapId: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_cur_map")
        val msg =
            Gson().toJson(MqttDevReq("service.set_cur_map", params = hashMapOf<String, Int>("map_id" to mapId)))
        Timber.d("setCurrentMap_Topic= ${topic}，msg=${msg}")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    /**
     * 删除地图
     */
    fun deleteMap(mapId: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("del_map")
        val msg =
            Gson().toJson(MqttDevReq("service.del_map", params = hashMapOf<String, Int>("map_id" to mapId)))
        Timber.d("deleteMap_Topic= ${topic}，msg=${msg}")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    /**
     * 按房间清扫
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = hashMapOf<String, Any>(
            "ctrl_value" to ctrlValue,
            "clean_type" to cleanType,
            "room_ids" to roomIs,
        )
        val msg = Gson().toJson(MqttDevReq("service.set_room_clean", params = params))
        // Neither cancels mqttJob nor keeps the returned job. A later reply that reaches the
        // fallback branch cancels only mqttJob.
        requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            errorCall = {
                ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
            },
            isShowDialog = true)
    }

    /**
     * 网络消息消费
     */
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The as cast throws ClassCastException for any message that is not an MqttResp.
        val mqResp: MqttResp = msg as MqttResp
        val respTopic = mqResp.topic

        if (respTopic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map")) {
            // A non-zero code returns without dismissing the dialog or cancelling the job.
            if (mqResp.code == 0) {
                // run is reached only when mqttJob is non-null. If the job was already cleared, a
                // success reply does nothing.
                mqttJob?.run {
                    this.cancel()
                    mqttJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
            return
        }
        if (respTopic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_mapid")) {
            if (mqResp.code == 0) {
                getMapByIdJob?.run {
                    this.cancel()
                    getMapByIdJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // The reply's data is turned into a string with toString and parsed again as a
                    // MapInfoResp.
                    val info = Gson().fromJson(mqResp.data.toString(), MapInfoResp::class.java)
                    // The mapType decides the argument: a mapType of 0 gives 1, and any other
                    // value, for example 3, gives 2.
                    downloadFromCloudStore(if (info.mapType != 0) 2 else 1)
                }
            }
            return
        }
        // Any reply topic other than the two above cancels mqttJob and closes the dialog, whatever
        // its code.
        exitMqttJob()
        loadingChange.dismissDialog.postValue(true)
    }

    /**
     * 关闭mqtt job
     */
    private fun exitMqttJob() {
        // This leaves getMapByIdJob untouched. That job is cleared only by a successful
        // upload_by_mapid reply.
        mqttJob?.run {
            this.cancel()
            mqttJob = null
        }
    }
}
