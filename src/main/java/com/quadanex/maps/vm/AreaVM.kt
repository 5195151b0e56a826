/*
 * Sends map and room commands to a device over MQTT and handles its replies. getMapByType
 * publishes a map request as a job that onTransmitMessage can stop. When a type-3 map reply
 * arrives whose timestamp is not older than the stored one, onTransmitMessage records the map id
 * and timestamp, cancels that job and starts a download. The room-editing calls share deviceTopic
 * and mqttJob: each calls exitMqttJob first to cancel the previous request and dismiss the loading
 * dialog, then publishes its own.
 */
package com.quadanex.maps.vm

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ToastUtils
import com.quadanex.maps.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import timber.log.Timber

class AreaVM : FileManagerVM() {
    /**
     * Set by getMapByType and cleared by onTransmitMessage; a reply only triggers a download while
     * this is non-null, so a repeated reply after the first is ignored.
     */
    private var getMapByTypeMqttJob: Job? = null
    private var getPropertyMqttJob: Job? = null

    private var deviceTopic: String? = null
    private var mqttJob: Job? = null
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getMMapId function below; the same holds for timeStamp.
     */
    @get:JvmName("mMapIdValue")
    var mMapId = 0
    @get:JvmName("timeStampValue")
    var timeStamp = 0

    fun getMMapId() = mMapId
    fun getTimeStamp() = timeStamp

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws for any message that is not an MqttResp.
        val resp = msg as MqttResp
        val rSrv = resp.topic

        if (rSrv == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("upload_by_maptype") && resp.code == 0
        ) {
            val mapInfoResp = Gson().fromJson("${resp.data}", MapInfoResp::class.java)
            // Replies for any other map type are ignored and leave the request job running.
            if (mapInfoResp.mapType == 3) {
                // Replies older than the stored timestamp are skipped. For example, with a stored
                // 100, a reply stamped 90 is dropped, while 100 or 120 is accepted.
                if (timeStamp > mapInfoResp.timestamp) {
                    Timber.d(" upload_by_maptype  下载  图未更新 ，继续拉")
                } else {
                    timeStamp = mapInfoResp.timestamp
                    mMapId = mapInfoResp.mapId
                    // Cancelling and clearing the job before downloading means the download starts
                    // at most once per getMapByType call.
                    if (getMapByTypeMqttJob != null) {
                        getMapByTypeMqttJob?.cancel()
                        getMapByTypeMqttJob = null
                        Timber.d(" upload_by_maptype  下载")
                        downloadFromCloudStore(if (mapInfoResp.mapType == 0) 1 else 2)
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }
        }
    }


    fun getMapByType(mapType: Int) {
        val rSrv = MqttTopicUtil.getInstance()?.getDevServiceTopic(
            "upload_by_maptype"
        )
        val params: MutableMap<String, Any> = HashMap()
        params["map_type"] = mapType


        val msg = Gson().toJson(
            MqttDevReq(
                "service.upload_by_maptype", params = params
            )
        )
        Timber.d("getMapById_Topic= $rSrv，msg=$msg")
        // The job is kept in getMapByTypeMqttJob so the reply handler can cancel it once an
        // accepted map arrives. The second lambda only shows a check-network toast.
        getMapByTypeMqttJob = requestMqttPublish({
            MqttManager.publish(rSrv!!, msg)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))

        }, maxCount = 20, intervalTime = 2000L, needWaitTransmit = false)
    }


    /**
     * Asks the device to arrange the given rooms of a map, sending the current device language
     * with the request.
     */
    fun arrangeRoom(mapId: Int, roomIds: List<Int>) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("arrange_room")
        val params: MutableMap<String, Any> = HashMap()
        params["map_id"] = mapId
        params["room_ids"] = roomIds
        params["lang"] = IotBase.getCurrentDevProperties().language
        val msg = Gson().toJson(
            MqttDevReq(
                "service.arrange_room", params = params
            )
        )
        Timber.d("arrangeRoom_Topic= $deviceTopic，msg=$msg")
        // Cancelling first leaves only one room-edit request held in mqttJob, since arrangeRoom,
        // splitRoom and renameRoom all overwrite it.
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))

        }, needWaitTransmit = true)
    }


    /**
     * 地图点拆分房间
     *mapId - 地图id
     * roomId - 房间ID
     * splitPoints - 分割线坐标列表
     */
    fun splitRoom(mapId: Int, roomId: Int, splitPoints: List<Float>) {
        // Follows the same pattern as arrangeRoom, adding the room id and the split-line points.
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("split_room")
        val params: MutableMap<String, Any> = HashMap()
        params["map_id"] = mapId
        params["room_id"] = roomId
        params["split_points"] = splitPoints
        params["lang"] = IotBase.getCurrentDevProperties().language
        val msg = Gson().toJson(
            MqttDevReq(
                "service.split_room", params = params
            )
        )
        Timber.d("splitRoom_Topic= $deviceTopic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))

        }, needWaitTransmit = true)
    }


    /**
     * 重命名房间
     *mapId - 地图id
     * roomId - 房间ID
     * roomName - 房间名称
     */
    fun renameRoom(mapId: Int, roomId: Int, roomName: String) {
        // Unlike arrangeRoom and splitRoom, the rename request sends no language field.
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_room")
        val params: MutableMap<String, Any> = HashMap()
        params["map_id"] = mapId
        params["room_id"] = roomId
        params["room_name"] = roomName
        val msg = Gson().toJson(
            MqttDevReq(
                "service.rename_room", params = params
            )
        )
        Timber.d("renameRoom_Topic= $deviceTopic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))

        }, needWaitTransmit = true)
    }

    /**
     * Also called before each room edit, so the loading dialog is dismissed even when no job was
     * running.
     */
    fun exitMqttJob() {
        loadingChange.dismissDialog.postValue(true)
        mqttJob?.cancel()
        mqttJob = null
    }
}
