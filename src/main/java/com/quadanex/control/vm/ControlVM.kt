/*
 * Drives a cleaning robot from the app by sending MQTT requests and reacting to the device's
 * replies, plus one HTTP call for firmware OTA info. Each command method puts its arguments in a
 * map and wraps it in an MqttDevReq whose method is "prop.set", "prop.get" or "service.<name>". It
 * then serializes the request with Gson, hands it to requestMqttPublish and usually keeps the
 * returned Job in a field. onTransmitMessage matches replies by topic, and on code 0 it cancels
 * and clears the matching Job, dismisses the loading dialog and often sends a follow-up request.
 * Two polling loops re-request device properties and share one counter that marks the device as
 * faulted once it grows large enough.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.getEventViewModel
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import com.mivevo.bean.RobotPoseInfo
import com.mivevo.common.RobotMapApi
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber

/**
 * Extends FileManagerVM, from which it inherits downloadFromCloudStore, loadingChange and the
 * onTransmitMessage hook it overrides below.
 */
class ControlVM : FileManagerVM() {


    /**
     * Shared by the prop.set commands that keep a Job: sweep type, sweep mode, wind, water, mop
     * route and map language. A new call overwrites the field without cancelling the earlier Job,
     * and the set-property reply branch cancels whichever Job is stored at that moment.
     */
    var setDevPropertyJob: Job? = null
    /**
     * Holds the Job of the one-shot getProperty request; onTransmitMessage never clears it.
     */
    var getPropertyJob: Job? = null
    /**
     * Written only by buildMap.
     */
    private var mqttJob: Job? = null

    /**
     * Resolved once when the view model is built and reused for each HTTP request it makes.
     */
    private val apiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)


    /**
     * 固件ota 升级
     */
    val otaFirmwareInfoLiveData = MutableLiveData<ResultState<FirmwareOtaInfo>>()

    /**
     * Poll counter shared by loopGetProperty and loopGetPropertyFirst. Each tick checks it and
     * then adds one, so the fault state is posted on the tick that first sees 30 (or 15) and on
     * every tick after. Within this class it is only ever incremented.
     */
    var getPropertyCount = 0


    /**
     * Job of the repeating grid-map download loop. loopGetGridMapJob replaces it and exitGridMap
     * clears it.
     */
    var getGridMapJob: Job? = null
    /**
     * Job of the retrying upload_by_maptype request. The reply branch cancels it, which stops
     * further attempts made inside that Job.
     */
    var getMapByTypeJob: Job? = null
    /**
     * Last map metadata parsed from an upload_by_maptype reply. It is overwritten on every code-0
     * reply, duplicates included.
     */
    var mapInfo: MapInfoResp? = null

    //设备清扫
    var deviceCleanJob: Job? = null

    /**
     * 开始点清扫
     */
    var startPointCleanJob: Job? = null

    /**
     * 获取当前位置
     */
    val getCurrentPosLiveData = MutableLiveData<List<RobotPoseInfo>>()

    /**
     * 划区
     */
    var setZonePointsJob: Job? = null

    /**
     * 划区清扫
     */
    var setZoneCleanJob: Job? = null

    /**
     * 点清扫
     */
    var setPointCleanJob: Job? = null

    /**
     * 获取清扫偏好任务对象
     */
    var getPreferenceJob: Job? = null

    /**
     * Receives the parsed get_preference reply. A value is posted only when the reply has code 0,
     * getPreferenceJob was still set and parsing succeeded.
     */
    val getPreferenceLiveData = MutableLiveData<GetPreferenceResp>()


    /**
     * 设置清扫偏好类型
     */
    var setPreferenceTypeJob: Job? = null

    /**
     * 设置清扫偏好
     */
    var setPreferenceJob: Job? = null


    /**
     * 获取固件ota信息
     */
    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        // request delivers the call's outcome as a ResultState into otaFirmwareInfoLiveData, where
        // observers read it.
        request({ apiService.getFirmwareOtaInfo(firmwareOtaResp) }, otaFirmwareInfoLiveData, true)
    }

    /**
     * 设置时区.
     */
    fun setPropertyTimeZone(time_zone: Int) {
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        // time_zone is sent through prop.set, but the returned Job is not stored. The set-property
        // reply branch checks setDevPropertyJob, so it calls getProperty for this request only if
        // another prop.set is still pending.
        val data = HashMap<String, Any>()
        data["time_zone"] = time_zone
        val devReq = MqttDevReq("prop.set", args = data)
        val msg = Gson().toJson(devReq)
        Timber.d("setPropertyTimeZone_Topic= $topic，msg=$msg")
        requestMqttPublish(SetPropertyTimeZonePublish(topic, msg), SetPropertyTimeZoneToast, isShowDialog = false)

    }


    /**
     * 获取地图
     */
    fun getMapByType(mapType: Int,isShowDialog:Boolean = false) {
        Timber.d("拉地图  $mapType")

        // The reply to this service is matched in onTransmitMessage by the same name,
        // upload_by_maptype, and that reply cancels getMapByTypeJob.
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val property = HashMap<String, Any>()
        property["map_type"] = mapType
        val propReq = MqttDevReq("service.upload_by_maptype", args = property)
        val msg = Gson().toJson(propReq)
        // retryCount 20 and retryInterval 2000 are handed to requestMqttPublish. The Job is kept
        // so that the device's code-0 reply can cancel it.
        getMapByTypeJob = requestMqttPublish(
            MapByTypePublish(mapType, replyTopic, msg),
            MapByTypeNetErrorToast,
            retryCount = 20,
            retryInterval = 2000,
            isShowDialog = isShowDialog
        )
    }

    fun loopGetGridMapJob() {
        // When privacy.map_uploads is 1 the method returns before cancelling, so no new loop
        // starts and any loop already running keeps going.
        if (IotBase.currentDevProperties.privacy?.map_uploads == 1) {
            return
        }
        // Cancelling first keeps at most one grid-map loop in this field when the method is called
        // again. Each tick of the loop calls downloadFromCloudStore(1).
        getGridMapJob?.cancel()
        getGridMapJob = null
        getGridMapJob = requestMqttPublishLoop(
            { downloadFromCloudStore(1) },
            Int.MAX_VALUE,
            3000
        )

    }

    /**
     * 获取当前地图路线
     */
    fun getMapCurrentPath(mapType: Int) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getCleanPathEventTopic("get_cur_path")
        val property = HashMap<String, Any>()
        // start_point and end_point both carry the same mapType value.
        property["start_point"] = mapType
        property["end_point"] = mapType
        val propReq = MqttDevReq("service.get_cur_path", args = property)
        val msg = Gson().toJson(propReq)
        requestMqttPublish(
            MapCurrentPathPublish(replyTopic, msg),
            MapCurrentPathNetErrorToast,
            isShowDialog = false,
        )
    }

    /**
     * 获取当前位置
     */
    fun getCurrentRobotPoint() {
        // No Job is kept and no dialog is shown, so the reply to this request needs no
        // cancellation in onTransmitMessage.
        val replyTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_robot_point")
        val property = HashMap<String, Any>()
        val propReq = MqttDevReq("service.cur_robot_point", args = property)
        val msg = Gson().toJson(propReq)
        requestMqttPublish(
            RobotPointQueryPublish(replyTopic, msg),
            RobotPointQueryNetErrorToast,
            isShowDialog = false,
        )
    }

    /**
     * 获取当前充电位置
     */
    fun getCurrentChargePoint() {
        val replyTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_charge_point")
        val property = HashMap<String, Any>()
        val propReq = MqttDevReq("service.cur_charge_point", args = property)
        val msg = Gson().toJson(propReq)
        requestMqttPublish(
            ChargePointQueryPublish(replyTopic, msg),
            ChargePointQueryNetErrorToast,
            isShowDialog = false,
        )
    }

    /**
     * 设备清扫
     */
    fun deviceClean(cleanType: String) {
        // cleanType names both the reply topic and the method; for example, "start_clean" gives
        // the method "service.start_clean". Replies for start_clean, pause_clean, start_recharge
        // and stop_recharge reach the shared clean branch.
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic(cleanType)
        val property = HashMap<String, Any>()
        val propReq = MqttDevReq("service.$cleanType", args = property)
        val msg = Gson().toJson(propReq)
        // deviceCleanJob is also overwritten by the room, point-start, point-mode and zone clean
        // commands, so only the most recent of their Jobs is tracked.
        deviceCleanJob = requestMqttPublish(
            DeviceCleanPublish(cleanType, replyTopic, msg),
            DeviceCleanNetErrorToast,
            isShowDialog = true,
        )
    }

    /**
     * 指定区域清扫
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val property = HashMap<String, Any>()
        // roomIs is sent unchanged as room_ids, and cleanType and ctrlValue go beside it in the
        // same args map.
        property["ctrl_value"] = ctrlValue
        property["clean_type"] = cleanType
        property["room_ids"] = roomIs
        val propReq = MqttDevReq("service.set_room_clean", args = property)
        val msg = Gson().toJson(propReq)
        deviceCleanJob = requestMqttPublish(
            SetRoomCleanPublish(cleanType, ctrlValue, roomIs, replyTopic, msg),
            SetRoomCleanToast,
            isShowDialog = true
        )
    }

    /**
     * 开始、暂停点清扫
     */
    fun startPointClean(ctrlType: Int, points: List<Float>) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("start_point_clean")
        val property = HashMap<String, Any>()
        property["ctrl_value"] = ctrlType
        property["target_point"] = points
        val propReq = MqttDevReq("service.start_point_clean", args = property)
        val msg = Gson().toJson(propReq)
        // The Job goes into the shared deviceCleanJob. The start_point_clean reply in the shared
        // clean branch therefore cancels it and then calls getProperty.
        deviceCleanJob = requestMqttPublish(
            StartPointCleanPublish(ctrlType, replyTopic, msg),
            StartPointCleanNetToast,
            isShowDialog = true
        )
    }


    /**
     * 通知设备进入/退出 点清扫 模式
     */
    fun setPointClean(ctrlType: Int) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_point_clean")
        val property = HashMap<String, Any>()
        property["ctrl_value"] = ctrlType
        val propReq = MqttDevReq("service.set_point_clean", args = property)
        val msg = Gson().toJson(propReq)
        deviceCleanJob = requestMqttPublish(
            PointCleanPublish(ctrlType, replyTopic, msg),
            PointCleanNetErrorToast,
            isShowDialog = true
        )
    }


    /**
     * 设置划区点
     */
    fun setZonePoints(points: List<Float>) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_points")
        val property = HashMap<String, Any>()
        property["zone_points"] = points
        val propReq = MqttDevReq("service.set_zone_points", args = property)
        val msg = Gson().toJson(propReq)
        // toMutableList gives the publish object its own copy of points, so later changes to the
        // caller's list do not alter it. The set_zone_points reply then calls setZoneClean(1),
        // whose own reply refreshes properties through getProperty.
        setZonePointsJob = requestMqttPublish(
            SetZonePointsPublish(points.toMutableList(), replyTopic, msg),
            ZonePointsNetToast,
            isShowDialog = true
        )
    }

    /**
     * 是否开始、暂停 区域清扫 划区后清扫
     */
    fun setZoneClean(ctrlType: Int) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_clean")
        val property = HashMap<String, Any>()
        property["ctrl_value"] = ctrlType
        val propReq = MqttDevReq("service.set_zone_clean", args = property)
        val msg = Gson().toJson(propReq)
        deviceCleanJob = requestMqttPublish(
            SetZoneCleanPublish(ctrlType, replyTopic, msg),
            SetZoneCleanToast,
            isShowDialog = true
        )
    }


    /**
     * 设置扫地模式
     */
    fun setSweepType(type: Int, isShowDialog: Boolean = false) {
        // isShowDialog defaults to false here, while setSweepMode, setWind, setWater,
        // setMoppingRoute and setMapLanguage always show the dialog.
        val property = HashMap<String, Any>()
        property["sweep_type"] = type
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val devReq = MqttDevReq("prop.set", args = property)
        val msg = Gson().toJson(devReq)
        setDevPropertyJob =
            requestMqttPublish(SetSweepTypePublish(type, topic, msg), SetSweepTypeToast, isShowDialog = isShowDialog)
    }

    /**
     * 开始建图
     */
    fun buildMap() {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val property = HashMap<String, Any>()
        // ctrl_value is always 1 for this request.
        property["ctrl_value"] = 1
        val propReq = MqttDevReq("service.build_map", args = property)
        val msg = Gson().toJson(propReq)
        Timber.d("setCurrentMap_Topic= $replyTopic，msg=$msg")
        mqttJob = requestMqttPublish(
            BuildMapPublish(replyTopic, msg),
            BuildMapNetErrorToast,
            isShowDialog = true
        )
    }


    /**
     * 设置清扫模式
     */
    fun setSweepMode(mode: Int) {
        val property = HashMap<String, Any>()
        property["mode"] = mode
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val devReq = MqttDevReq("prop.set", args = property)
        val msg = Gson().toJson(devReq)
        setDevPropertyJob = requestMqttPublish(SetSweepModePublish(mode, topic, msg), SetSweepModeToast, isShowDialog = true)
    }

    /**
     * 设置吸力
     */
    fun setWind(windLevel: Int) {
        val property = HashMap<String, Any>()
        property["wind"] = windLevel
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val devReq = MqttDevReq("prop.set", args = property)
        val msg = Gson().toJson(devReq)
        setDevPropertyJob = requestMqttPublish(SetWindPublish(windLevel, topic, msg), SetWindToast, isShowDialog = true)

    }

    /**
     * 设置拖地水量
     */
    fun setWater(waterLevel: Int) {
        val property = HashMap<String, Any>()
        property["water"] = waterLevel
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val devReq = MqttDevReq("prop.set", args = property)
        val msg = Gson().toJson(devReq)
        setDevPropertyJob = requestMqttPublish(SetWaterPublish(waterLevel, topic, msg), SetWaterToast, isShowDialog = true)
    }

    /**
     * Sets mop_route through prop.set. Like the other property setters, it stores its Job in
     * setDevPropertyJob so that the set-property reply dismisses the dialog and refreshes
     * properties.
     */
    fun setMoppingRoute(mop: Int) {
        val property = HashMap<String, Any>()
        property["mop_route"] = mop
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val devReq = MqttDevReq("prop.set", args = property)
        val msg = Gson().toJson(devReq)
        setDevPropertyJob = requestMqttPublish(MoppingRoutePublish(mop, topic, msg), MoppingRouteNetErrorToast, isShowDialog = true)
    }

    /**
     * 获取清扫偏好
     * @param isShowDialog 是否显示加载框
     */
    fun getPreference(isShowDialog: Boolean) {
        val replyTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_preference")
        val property = HashMap<String, Any>()
        // If the device has not reported a map id, current_map_id!! throws before anything is
        // published. setPreference and setPreferenceErase have the same precondition.
        property["map_id"] = IotBase.currentDevProperties.current_map_id!!
        val devReq = MqttDevReq("service.get_preference", args = property)
        val msg = Gson().toJson(devReq)
        getPreferenceJob =
            requestMqttPublish(PreferencePublish(replyTopic, msg), PreferenceNetErrorToast, isShowDialog = isShowDialog)
    }

    /**
     * 装载定制信息
     *
     * 房间名为空时从地图的清扫房间列表中补全
     *
     * @param dataRoom 从设备上获取到的区域定制信息
     * @param robotMapApi 用于获取地图的清扫房间列表
     *
     * @return List<CustomBean> 区域清扫定制类
     */
    fun installCustomData(dataRoom: List<List<Any>>, robotMapApi: RobotMapApi): List<CustomBean> {
        LogUtilsRobot.d("定制信息 $dataRoom")
        val roomList = ArrayList<CustomBean>()
        // These are the rooms of the current clean plan. The list is null or empty when
        // robotMapApi has no plan, which affects both name filling and the default list.
        val list = robotMapApi.cleanPlanInfo?.cleanRoomList

        if (dataRoom.isNotEmpty()) {
            dataRoom.forEach {
                val customBean = CustomBean()
                // Each row is positional: id, name, material, mode, wind, water, repeat, carpet,
                // check. Numbers must arrive as Double, which is what Gson produces for untyped
                // JSON numbers. A non-Double number, or a row with fewer than nine entries,
                // throws.
                customBean.roomId = (it[0] as Double).toInt()
                customBean.roomName = it[1] as String?
                customBean.materialId = (it[2] as Double).toInt()
                customBean.mode = (it[3] as Double).toInt()
                customBean.wind = (it[4] as Double).toInt()
                customBean.water = (it[5] as Double).toInt()
                customBean.repeat = (it[6] as Double).toInt()
                customBean.carpet = (it[7] as Double).toInt()
                customBean.check = (it[8] as Double).toInt()
                // An empty or null name is filled from the plan room with the same id, and if
                // several rooms match, the last one wins. Example: a row [3.0, "", …] and a plan
                // room 3 named "Kitchen" give roomName "Kitchen".
                if (customBean.roomName.isNullOrEmpty() && !list.isNullOrEmpty()) {
                    list.forEach { cleanRoom ->
                        if (cleanRoom.roomId.toInt() == customBean.roomId) {
                            customBean.roomName = cleanRoom.cleanName
                        }
                    }
                }
                roomList.add(customBean)
            }
        } else {
            // The condition is true when list is null (null != false) or empty, so the result is
            // empty when neither the device nor the plan has rooms.
            if (list?.isEmpty() != false) return roomList
            list.forEach { cleanRoom ->
                val customBean = CustomBean()
                customBean.roomId = cleanRoom.roomId.toInt()
                customBean.roomName = cleanRoom.cleanName
                // Rooms built only from the plan get mode, wind and water 1 and repeat 0.
                // materialId, carpet and check keep CustomBean's own defaults.
                customBean.mode = 1
                customBean.wind = 1
                customBean.water = 1
                customBean.repeat = 0
                roomList.add(customBean)
            }
        }
        return roomList
    }


    /**
     * 设置清扫偏好类型
     * @param preferType 偏好类型
     */
    fun setPreferenceType(preferType: Int) {
        val replyTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference_type")
        val property = HashMap<String, Any>()
        property["prefer_type"] = preferType
        val propReq = MqttDevReq("service.set_preference_type", args = property)
        val msg = Gson().toJson(propReq)
        setPreferenceTypeJob = requestMqttPublish(
            SetPreferenceTypePublish(preferType, replyTopic, msg),
            SetPreferenceTypeToast,
            isShowDialog = true
        )
    }

    /**
     * 设置清扫偏好
     *
     * @param roomPreference 各房间的偏好数据
     */
    fun setPreference(roomPreference: List<List<Any>>) {
        val replyTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference")
        val property = HashMap<String, Any>()
        property["map_id"] = IotBase.currentDevProperties.current_map_id!!
        // prefer_type is fixed at 1 here and in setPreferenceErase, whatever setPreferenceType
        // last sent.
        property["prefer_type"] = 1
        property["room_preference"] = roomPreference
        val propReq = MqttDevReq("service.set_preference", args = property)
        val msg = Gson().toJson(propReq)
        setPreferenceJob =
            requestMqttPublish(SetPreferencePublish(replyTopic, msg), SetPreferenceToast, isShowDialog = true)
    }


    /**
     * 清除清扫偏好，roomId 为 0 时不指定房间
     */
    fun setPreferenceErase(roomId: Int) {
        val thisTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("erase_preference")
        val map = HashMap<String, Any>()
        map["map_id"] = IotBase.currentDevProperties.current_map_id!!
        map["prefer_type"] = 1
        val listOf = arrayListOf<Int>()
        // Example: roomId 0 sends an empty erase_ids list, and roomId 5 sends [5].
        if (roomId != 0) {
            listOf.add(roomId)
        }
        map["erase_ids"] = listOf
        val devReq = MqttDevReq("service.erase_preference", args = map)
        val msg = Gson().toJson(devReq)
        // The Job is stored in setPreferenceJob, the same field setPreference uses, so either
        // reply clears it and calls getPreference(true).
        setPreferenceJob =
            requestMqttPublish(SetPreferenceErasePublish(thisTopic, msg), SetPreferenceEraseToast, isShowDialog = true)
    }


    /**
     * 获取属性
     */
    fun getProperty() {
        val property = HashMap<String, Any>()
        // Unlike the polling loops, this request takes its property names from
        // MqttDataUtils.getDevUploadProPList on a fresh DevUploadProperties, not from
        // getPropertyList. No toast is passed.
        property["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.get", args = property))
        getPropertyJob = requestMqttPublish(PropertyPublish(topic, msg), isShowDialog = false)
    }

    /**
     * 一直获取属性
     */
    private var getPropertyMqttJob: Job? = null
    fun loopGetProperty() {
        // Cancelling first keeps one loop in this field. Each tick publishes directly with
        // MqttManager.publish instead of requestMqttPublish, so no Job or reply branch tracks the
        // individual requests. topic!! throws inside the tick if MqttTopicUtil has no instance.
        getPropertyMqttJob?.cancel()
        getPropertyMqttJob = null
        getPropertyMqttJob = requestMqttPublishLoop(
            {
                val map = HashMap<String, Any>()
                map["property"] = getPropertyList()
                val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
                val msg = Gson().toJson(MqttDevReq("prop.get", args = map))
                getEventViewModel().logEvent.postValue("发布--> 获取属性")
                MqttManager.publish(topic!!, msg)
                // The check runs before the increment. Counting from 0, the 31st tick is the first
                // to set status -1 and fault 1 and post the properties, and every later tick posts
                // again while the counter stays at 30 or more.
                if (getPropertyCount >= 30) {
                    IotBase.currentDevProperties?.status = -1
                    IotBase.currentDevProperties?.fault = 1
                    getEventViewModel().devPropertyEvent.postValue(IotBase.currentDevProperties)
                }
                getPropertyCount++
            },
            100,
            6000
        )
    }

    var getPropertyMqttJobFirst: Job? = null
    fun loopGetPropertyFirst() {
        getPropertyMqttJobFirst?.cancel()
        getPropertyMqttJobFirst = null
        getPropertyMqttJobFirst = requestMqttPublishLoop(
            {
                val map = HashMap<String, Any>()
                map["property"] = getPropertyList()
                val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
                val msg = Gson().toJson(MqttDevReq("prop.get", args = map))
                getEventViewModel().logEvent.postValue("发布--> 获取属性")
                MqttManager.publish(topic!!, msg)
                // Same as loopGetProperty, but with threshold 15 and 2000 instead of 6000. The
                // counter is shared, so ticks already counted by either loop bring the other loop
                // closer to its threshold.
                if (getPropertyCount >= 15) {
                    IotBase.currentDevProperties?.status = -1
                    IotBase.currentDevProperties?.fault = 1
                    getEventViewModel().devPropertyEvent.postValue(IotBase.currentDevProperties)
                }
                getPropertyCount++
            },
            100,
            2000
        )
    }

    fun getPropertyList(): List<String> {
        // A fixed list of 28 property names used by both polling loops. A name added here is
        // requested on every poll.
        val strings = mutableListOf<String>()
        strings.add("status")
        strings.add("firmware_code")
        strings.add("firmware")
        strings.add("fault")
        strings.add("mode")
        strings.add("wind")
        strings.add("water")
        strings.add("repeat_state")
        strings.add("charge_state")
        strings.add("quantity")
        strings.add("work_mode")
        strings.add("sweep_type")
        strings.add("build_map")
        strings.add("cleaning_area")
        strings.add("cleaning_time")
        strings.add("current_map_id")
        strings.add("custom_type")
        strings.add("privacy")
        strings.add("alarm")
        strings.add("volume")
        strings.add("tank_state")
        strings.add("cloth_state")
        strings.add("mop_route")
        strings.add("map_num")
        strings.add("language")
        strings.add("voice_type")
        strings.add("quiet_status")
        strings.add("quiet_is_open")
        return strings
    }

    /**
     * 退出地图界面
     */
    fun exitGridMap() {
        // Cancelling stops the repeating loop started by loopGetGridMapJob. Nulling the field lets
        // a later call start cleanly.
        getGridMapJob?.cancel()
        getGridMapJob = null
    }

    /**
     * 设置地图语言
     */
    fun setMapLanguage() {
        val map = HashMap<String, Any>()
        // Sends LanguageHelper's language value through prop.set. As with the other setters, the
        // reply dismisses the dialog and calls getProperty.
        map["language"] = LanguageHelper.getLanguageType()
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", args = map))
        setDevPropertyJob =
            requestMqttPublish(MapLanguagePublish(topic, msg), MapLanguageNetErrorToast, isShowDialog = true)

    }


    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // msg must be an MqttResp; anything else throws a ClassCastException here, after the
        // superclass has already handled the message.
        val mqttResp = msg as MqttResp
        Timber.d("---- Vm收到推送数据了${mqttResp.topic}")
        // Topics are recomputed from MqttTopicUtil for each message, and the first matching branch
        // wins. Every branch acts only on code 0, so any other code leaves its Job set and the
        // dialog showing.
        when (mqttResp.topic) {
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (setDevPropertyJob !== null) {
                        setDevPropertyJob?.cancel()
                        setDevPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // After a property write succeeds, getProperty reads back the device
                        // state.
                        getProperty()
                    }
                }

            }


            // getMapCurrentPath, getCurrentRobotPoint and getCurrentChargePoint keep no job, so an
            // upload_by_maptype reply cancels only the map-type request.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype") -> {
                if (mqttResp.code == 0) {
                    // data is turned into text through string interpolation and then parsed, and
                    // mapTypeInfo!! throws if Gson yields null. mapType 0 downloads kind 1 and any
                    // other value kind 2. The download runs on every code-0 reply, even after
                    // getMapByTypeJob was cleared.
                    val mapTypeInfo = Gson().fromJson("${mqttResp.data}", MapInfoResp::class.java)
                    mapInfo = mapTypeInfo
                    downloadFromCloudStore(if (mapTypeInfo!!.mapType == 0) 1 else 2)
                    Timber.d("收到回复  upload_by_maptype  ${mapInfo}")
                    if (getMapByTypeJob !== null) {
                        getMapByTypeJob?.cancel()
                        getMapByTypeJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            //设备清扫
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("pause_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_recharge"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("stop_recharge"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_point_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_point_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_clean") -> {
                // One branch serves all clean commands. It cancels whichever Job is stored in
                // deviceCleanJob, whatever command this particular reply belongs to.
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (deviceCleanJob !== null) {
                        deviceCleanJob?.cancel()
                        deviceCleanJob = null
                        loadingChange.dismissDialog.postValue(true)
                        getProperty()
                    }
                }

            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_preference") -> {
                Timber.d("获取定制  定制信息   get_preference $mqttResp")
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (getPreferenceJob !== null) {
                        getPreferenceJob?.cancel()
                        getPreferenceJob = null
                        loadingChange.dismissDialog.postValue(true)

                        // Parse failures are only logged. The dialog is already dismissed, and
                        // getPreferenceLiveData keeps its previous value.
                        try {
                            val resp = Gson().fromJson(mqttResp.data.toJson(), GetPreferenceResp::class.java)
                            getPreferenceLiveData.postValue(resp)
                        } catch (e: Exception) {
                            Timber.e("获取定制  定制信息 $e  ")
                        }
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_preference_type") -> {
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (setPreferenceTypeJob !== null) {
                        setPreferenceTypeJob?.cancel()
                        setPreferenceTypeJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // After the preference type changes, the preferences are fetched again
                        // with a dialog, which also replaces getPreferenceJob.
                        getPreference(true)
                    }
                }
            }

            // set_preference and erase_preference replies share this branch because both commands
            // store their Job in setPreferenceJob.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_preference"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("erase_preference")
            -> {
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (setPreferenceJob !== null) {
                        setPreferenceJob?.cancel()
                        setPreferenceJob = null
                        loadingChange.dismissDialog.postValue(true)
                        getPreference(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_points") -> {
                if (mqttResp.code == 0) {
                    //如果Job为空，证明已经消耗过一次了 不再重复执行
                    if (setZonePointsJob !== null) {
                        setZonePointsJob?.cancel()
                        setZonePointsJob = null
                        loadingChange.dismissDialog.postValue(true)
                        Timber.d("划区 设置成功")
                        // Once the device accepts the zone points, this starts the zone clean with
                        // ctrl value 1. Its reply is then handled by the shared clean branch.
                        setZoneClean(1)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getCleanPathEventTopic("cur_path") -> {
            }
        }
    }

}
