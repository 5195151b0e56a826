/*
 * Backs the robot settings screens with two kinds of calls. REST calls through apiService unbind
 * and rename devices and fetch manual and FAQ data, and request posts their results into
 * ResultState LiveData. Device commands are built as MqttDevReq JSON and sent with
 * MqttManager.publish inside requestMqttPublish, and each returned Job is kept in a field.
 * onTransmitMessage matches the reply topic, and on code 0 it cancels and clears that Job, posts
 * to dismissDialog and posts to the matching LiveData. A successful property-set or quiet-time
 * reply calls getProperty, so properties are requested again after each change.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.IotApp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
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
import com.quadanex.settings.bean.FaqDetailResp
import com.quadanex.settings.model.ApiService

import java.util.HashMap

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

/**
 * 设置
 * */
class SettingsVM : BaseViewModel() {

    /**
     * Created once per view model from HttpClient.INSTANCE, and every REST method below goes
     * through it inside request.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    //删除实体iot设备
    val deleteDevLiveData = MutableLiveData<ResultState<Boolean>>()
    //修改实体iot设备
    val modifyDevNameLiveData = MutableLiveData<ResultState<Boolean>>()
    //设备寻找可用状态LiveData
    val findDeviceLiveData = MutableLiveData<Boolean>()
    //恢复出厂设置结果LiveData
    val resetFactoryJobLiveData = MutableLiveData<Int>()
    //获取说明书链接LiveData
    val getManualBookContentLiveData = MutableLiveData<ResultState<String>>()
    //PDF下载进度监听LiveData
    var pdfDownloadLiveData = MutableLiveData<DownloadResultState>()
    //获取FAQ类型列表LiveData
    val getFaqListLiveData = MutableLiveData<ResultState<List<FaqResp>>>()
    //获取FAQ内容LiveData
    val getFaqDataLiveData = MutableLiveData<ResultState<FaqDetailResp>>()
    //设备校准LiveData
    val setCalibrationLiveData = MutableLiveData<Boolean>()

    /** 协程Job*/
    private var deviceTopic: String? = null
    /**
     * Held until a code 0 reply arrives on devPropertyReplyTopic; onTransmitMessage then cancels
     * it and sets it to null.
     */
    private var getDevPropertyJob: Job? = null
    /**
     * Shared by all prop.set senders (setSweepType, the setProperty methods and setAutoUpgrade).
     * Each call replaces the stored Job, and a code 0 reply on setDevPropertyReplyTopic cancels
     * whichever Job is stored at that moment.
     */
    private var setDevPropertyJob: Job? = null
    private var setQuietTimeJob: Job? = null
    private var findDeviceJob: Job? = null
    /**
     * Factory reset is sent with an empty params map, and its Job is kept here until a code 0
     * reset_factory reply arrives.
     */
    private var resetFactoryJob: Job? = null
    private var resetMapJob: Job? = null
    private var buildMapJob: Job? = null
    private var setCalibrationJob: Job? = null
    /**
     * These three are public, unlike the jobs above; the set_room_clean reply clears
     * setRoomCleanJob, set_point_clean clears deviceCleanJob and set_zone_clean clears
     * setZoneCleanJob.
     */
    var setRoomCleanJob: Job? = null
    var deviceCleanJob: Job? = null
    var setZoneCleanJob: Job? = null

    /**
     * 实体绑定情况下删除当前设备
     * */
    fun deleteDevice(deviceId: String, mRoomId: String) {
        // Posts the outcome to deleteDevLiveData, the same LiveData userShareUnbindDevice uses, so
        // an observer sees both unbind paths as one result stream.
        request({
            // Only the device id and room id are filled; every other RoomBindDevice argument is
            // null for this unbind request.
            val unbindEntBtyeInfo = RoomBindDevice(deviceId, null, mRoomId, null, null, null,null)
            apiService.unbindDeviceByFamily(unbindEntBtyeInfo)
        }, deleteDevLiveData, true)
    }

    /**删除绑定设备（当前用户共享绑定）  */
    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        request({
            val unbindEntBtyeInfo = ShareBindDevice(deviceId, roomId)
            apiService.userShareUnbindDevice(unbindEntBtyeInfo)
        }, deleteDevLiveData, true)
    }

    /**
     * 修改设备名称
     * */
    fun modifyDevName(name: String, deviceId: String) {
        request({
            // Serial number and MAC come from IotBase.getCurrentRobotInfo(), not from deviceId, so
            // they describe whatever robot is current. If no robot info is set, both are null and
            // only deviceId and name carry values.
            val modifyBindVacuumInfo = RoomBindDevice(
                deviceId, name, null, null, null, IotBase.getCurrentRobotInfo()?.deviceSn,IotBase.getCurrentRobotInfo()?.deviceMac)
            apiService.modifyDevicename(modifyBindVacuumInfo)
        }, modifyDevNameLiveData, true)
    }

    /** 请求设备属性 */
    fun getProperty() {
        // Read from MqttTopicUtil on each call. If getInstance() returns null, the topic is null
        // and the !! inside the publish lambda throws NullPointerException when the lambda runs.
        val devPropertyTopic = MqttTopicUtil.getInstance()?.devPropertyTopic
        val params = HashMap<String, Any>()
        //订阅服务数据集合
        val properties = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        params["property"] = properties
        val mqttDevReq = MqttDevReq("prop.get", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("getProP_Topic= $devPropertyTopic，msg=$mqttDevReqStr")
        // Also called from onTransmitMessage after each successful set, so a refresh starts
        // without user action. The Job stays in getDevPropertyJob until a code 0 reply on
        // devPropertyReplyTopic cancels it, and no dialog is requested for this read.
        getDevPropertyJob = requestMqttPublish({
            MqttManager.publish(devPropertyTopic!!, mqttDevReqStr)
        }, timeoutLimit = 30, delayTime = 2000L, isShowDialog = false)
    }

    /** 扫地模式 */
    fun setSweepType(type: Int) {
        val params = HashMap<String, Any>()
        params["sweep_type"] = type
        // This local val shadows the deviceTopic field, so setSweepType leaves the shared field
        // unchanged.
        val deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        // Shares setDevPropertyJob with the other prop.set methods, so its success reply also
        // leads to getProperty.
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetSweepTypeFailed, isShowDialog = true)
    }

    /**
     *  设置设备取随声
     *  "alarm": 0  //是否播报
     *  "volume": 10 //音量
     * */
    fun setPropertyAlarm(alarm: Int, volume: Int = 10) {
        // Writes the shared field. The publish lambda below reads deviceTopic when it runs, not
        // when it is built, so it sees whatever value the field holds at that time.
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        // With the default volume, setPropertyAlarm(1) puts alarm 1 and volume 10 into the params
        // map.
        val params = HashMap<String, Any>()
        params["alarm"] = alarm
        params["volume"] = volume
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyAlarm_Topic= $deviceTopic，msg=$mqttDevReqStr")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetPropertyAlarmSetFailedToast, isShowDialog = true)
    }

    /**
     *  设置机器人回充后是否继续清扫
     *  "repeat_state": 0  //是否继续清扫
     * */
    fun setPropertyRepeat(repeat: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val params = HashMap<String, Any>()
        params["repeat_state"] = repeat
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyRepeat_Topic= $deviceTopic，msg=$mqttDevReqStr")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetPropertyRepeatSetFailedToast, isShowDialog = true)
    }

    /**
     *  设置机器人边角模式开关
     *  "broken_clean": 1  //是否开启
     * */
    fun setPropertyBrokenClean(repeat: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val params = HashMap<String, Any>()
        // The parameter is named repeat but is stored under broken_clean; the Int is passed
        // through as given.
        params["broken_clean"] = repeat
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyBrokenClean_Topic= $deviceTopic，msg=$mqttDevReqStr")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetPropertyBrokenCleanCheckNetToast, isShowDialog = true)
    }

    /**
     *  设置机器人地毯模式开关
     *  "privacy": { "carpet_turbo": 1 }  //是否开启
     * */
    fun setPropertyCarpetTurbo(carpetTurbo: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val params = HashMap<String, Any>()
        // The flag sits one level down: the params map holds a privacy map, which holds
        // carpet_turbo.
        val privacy = HashMap<String, Any>()
        privacy["carpet_turbo"] = carpetTurbo
        params["privacy"] = privacy
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyCarpetTurbo_Topic= $deviceTopic，msg=$mqttDevReqStr")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetPropertyCarpetTurboCheckNetToast, isShowDialog = true)
    }

    /**
     *  设置机器人时区
     *  "time_zone": 时区
     * */
    fun setPropertyTimeZone(time_zone: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val params = HashMap<String, Any>()
        // The time zone Int is forwarded as given; this method does not check its range.
        params["time_zone"] = time_zone
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyTimeZone_Topic= $deviceTopic，msg=$mqttDevReqStr")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, mqttDevReqStr)
        }, SetPropertyTimeZoneFailed, isShowDialog = true)
    }

    /**
     *  服务控制-手动控制方向
     *  "direction": 方向
     *  每秒循环发送，直到达到 timeoutLimit 次
     */
    fun manualControl(timeoutLimit: Int, cleanType: Int, isShow: Boolean) {
        // The direction value arrives in the parameter named cleanType.
        val setDirectionTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_direction")
        val params = HashMap<String, Any>()
        params["direction"] = cleanType
        val mqttDevReq = MqttDevReq("service.set_direction", null, null, null, params)
        val mqttDevReqSt = Gson().toJson(mqttDevReq)
        Timber.d("manualControl_Topic= $setDirectionTopic，msg=$mqttDevReqSt")
        // The returned Job is not stored, so onTransmitMessage cannot cancel this loop.
        // onTransmitMessage also has no branch for a set_direction reply topic, so such replies
        // reach its else branch, which only posts to dismissDialog.
        requestMqttPublishLoop({
            MqttManager.publish(setDirectionTopic!!, mqttDevReqSt)
        }, timeoutLimit, 1000L)
    }

    /**
     * 设备勿扰
     * is_open 是否开启勿扰
     * quiet_begin_time 开始时间
     * quiet_end_time 结束时间
     */
    fun setQuietTime(isOpen: Int, quietBeginTime: Int, quietEndTime: Int) {
        // isOpen and both times are Int values put into params unchanged.
        val setQuietTimeTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_quiet_time")
        val params = HashMap<String, Any>()
        params["is_open"] = isOpen //是否允许勿扰
        params["quiet_begin_time"] = quietBeginTime //开始时间
        params["quiet_end_time"] = quietEndTime //结束时间
        val mqttDevReq = MqttDevReq("service.set_quiet_time", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        Timber.d("setQuietTime_Topic= $setQuietTimeTopic，msg=$mqttDevReqStr")
        // Kept in its own Job field; a code 0 reply on the set_quiet_time reply topic cancels it
        // and refreshes properties through getProperty.
        setQuietTimeJob = requestMqttPublish({
            MqttManager.publish(setQuietTimeTopic!!, mqttDevReqStr)
        }, SetQuietTimeFailed, isShowDialog = true)
    }

    /**
     *  服务控制-发现设备
     * */
    fun findDevice() {
        val setDirectionTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("find_device")
        // The request carries an empty params map, so the topic and the method name alone select
        // the action.
        val params = HashMap<String, Any?>()
        val mqttDevReq = MqttDevReq("service.find_device", null, null, null, params)
        val mqttDevReqSt = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("findDevice_Topic= $setDirectionTopic，msg=$mqttDevReqSt")
        // On a code 0 find_device reply, onTransmitMessage posts true to findDeviceLiveData as
        // well as posting to dismissDialog.
        findDeviceJob = requestMqttPublish({
            MqttManager.publish(setDirectionTopic!!, mqttDevReqSt)
        }, FindDeviceTimeOutToast, isShowDialog = true)
    }

    /** 恢复出厂设置 */
    fun resetFactory() {
        val topic: String? = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_factory");
        val params = HashMap<String, Any>()
        val mqttDevReq = MqttDevReq("service.reset_factory", null, null, null, params)
        val json = Gson().toJson(mqttDevReq)
        // Success reaches the UI only through resetFactoryJobLiveData receiving 0.
        resetFactoryJob = requestMqttPublish({
            MqttManager.publish(topic!!, json)
        }, ResetFactorySetFailedToast, isShowDialog = true)
    }

    /** 重置地图 */
    fun resetMap() {
        val setDirectionTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_map")
        val params = HashMap<String, Any>()
        val mqttDevReq = MqttDevReq("service.reset_map", null, null, null, params)
        val mqttDevReqSt = Gson().toJson(mqttDevReq)
        Timber.d("findDevice_Topic= $setDirectionTopic，msg=$mqttDevReqSt")
        // A code 0 reset_map reply shows a set_success toast from IotApp.appContext; no other
        // reply branch shows a toast.
        resetMapJob = requestMqttPublish({
            MqttManager.publish(setDirectionTopic!!, mqttDevReqSt)
        }, ResetMapSetFailedToast, isShowDialog = true)
    }

    /**
     * 建图服务
     * @param ctrlValue  控制值
     * */
    fun buildMap(ctrlValue: Int) {
        // ctrlValue is sent under the ctrl_value key.
        val setBuildMapDirectionTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrlValue
        val mqttDevReq = MqttDevReq("service.build_map", null, null, null, params)
        val buildMqttDevReqSt = Gson().toJson(mqttDevReq)
        Timber.d("setCurrentMap_Topic= $setBuildMapDirectionTopic，msg=$buildMqttDevReqSt")
        // A code 0 build_map reply only cancels this Job and posts to dismissDialog; no LiveData
        // is posted.
        buildMapJob = requestMqttPublish({
            MqttManager.publish(setBuildMapDirectionTopic!!, buildMqttDevReqSt)
        }, BuildMapCheckNetToast, isShowDialog = true)
    }

    /** 设备校准 */
    fun setCalibration() {
        val setCalibrationTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_calibration")
        val params = HashMap<String, Any>()
        val mqttDevReq = MqttDevReq("service.set_calibration", null, null, null, params)
        val mqttDevReqSt = Gson().toJson(mqttDevReq)
        Timber.d("manualControl_Topic= $setCalibrationTopic，msg=$mqttDevReqSt")
        // Completion reaches the UI through setCalibrationLiveData, which receives true only on a
        // code 0 set_calibration reply.
        setCalibrationJob = requestMqttPublish({
            MqttManager.publish(setCalibrationTopic!!, mqttDevReqSt)
        }, SetCalibrationCheckNetToast, isShowDialog = true)
    }

    /**
     * Sends auto_upgrade through the same prop.set path as the setProperty methods. It overwrites
     * deviceTopic and setDevPropertyJob, and a successful reply leads to getProperty.
     */
    fun setAutoUpgrade(auto: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val params = HashMap<String, Any>()
        params["auto_upgrade"] = auto
        val mqttDevReq = MqttDevReq("prop.set", null, null, null, params)
        val json = Gson().toJson(mqttDevReq)
        Timber.d("setPropertyRepeat_Topic= $deviceTopic，msg=$json")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, json)
        }, SetAutoUpgradeCheckNetToast, isShowDialog = true)
    }

    /**
     * 设置房间清扫
     * @param ctrlValue  控制值
     * */
    fun setRoomClean(cleanType: Int,ctrlValue: Int, roomIs: List<Int>, timeoutLimit: Int = 1,delayTime:Long = 6000L) {
        // Example: setRoomClean(0, 1, listOf(2, 5)) puts ctrl_value 1, clean_type 0 and room_ids
        // [2, 5] into params, and Gson writes the list as a JSON array.
        val setROomCleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrlValue
        params["clean_type"] = cleanType
        params["room_ids"] = roomIs
        val mqttDevReq = MqttDevReq("service.set_room_clean", null, null, null, params)
        // This val holds the JSON payload and setROomCleanTopic holds the topic; the publish call
        // below passes them in that order.
        val setRoomCleanTopic = Gson().toJson(mqttDevReq)
        // timeoutLimit and delayTime default to 1 and 6000L and are passed straight to
        // requestMqttPublish, so callers can override them per call.
        setRoomCleanJob = requestMqttPublish({
            MqttManager.publish(setROomCleanTopic!!, setRoomCleanTopic)
        }, SetRoomCleanCheckNet, timeoutLimit = timeoutLimit, delayTime = delayTime, isShowDialog = true)
    }

    /**
     * 设置区域清扫
     * @param ctrlType  控制值
     * */
    fun setZoneClean(ctrlType: Int) {
        // Named setRoomCleanTopic, but it is built for set_zone_clean.
        val setRoomCleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_clean")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrlType
        val mqttDevReq = MqttDevReq("service.set_zone_clean", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        // A code 0 set_zone_clean reply cancels setZoneCleanJob and posts to dismissDialog.
        setZoneCleanJob  = requestMqttPublish({
            MqttManager.publish(setRoomCleanTopic!!, mqttDevReqStr)
        }, SetZoneCleanCheckNet, isShowDialog = true)

    }

    /**
     * 设置点清扫
     * @param ctrlType  控制值
     * */
    fun setPointClean(ctrlType: Int) {
        val setPointCleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_point_clean")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrlType
        val mqttDevReq = MqttDevReq("service.set_point_clean", null, null, null, params)
        val mqttDevReqStr = Gson().toJson(mqttDevReq)
        // Stored in deviceCleanJob, which the set_point_clean reply branch cancels.
        deviceCleanJob = requestMqttPublish({
            MqttManager.publish(setPointCleanTopic!!, mqttDevReqStr)
        }, SetPointCleanCheckNetToast, isShowDialog = true)

    }
    /** 获取用户手册 */
    fun getManualBookContent() {
        val params = HashMap<String, Any?>()
        // The language is sent unchanged here, whereas both FAQ requests upper-case it.
        params["lang"] = LanguageHelper.getLanguage()
        // productId is null when there is no current robot info, which is why the map is typed
        // Any?.
        params["productId"] = IotBase.getCurrentRobotInfo()?.productId
        params["tenantId"] = IotBase.getTenantId()

        // The third request argument is false here, while every other REST call in this class
        // passes true.
        request({ apiService.getManualBookContent(params) }, getManualBookContentLiveData, false)
    }

    /**PDF下载*/
    fun downloadPdf(pdfUrl: String) {
        // DownloadPdfTask downloads the file and posts progress and result to pdfDownloadLiveData.
        // On failure the error is only logged.
        launch({
            // 将下载的流写入文件系统
            DownloadPdfTask(this, pdfUrl).run()
        }, DownloadPdfDone, {
            //业务代码发生异常时触发回调
            Timber.e("download pdf failed: $it")
        })
    }

    /**获取FAQ类型列表*/
    fun getFaqTypeList() {
        val params = HashMap<String, Any?>()
        // toUpperCase() on the JVM follows the default locale when it converts the language
        // string.
        params["lang"] = LanguageHelper.getLanguage().toUpperCase()
        params["productId"] = IotBase.getCurrentRobotInfo()?.productId
        params["tenantId"] = IotBase.getTenantId()

        request({ apiService.getFaqTypeList(params) }, getFaqListLiveData, true)
    }
    /**获取FAQ内容*/
    fun getFaqContent(
        typeId: String
    ) {
        val params = HashMap<String, Any?>()
        params["lang"] = LanguageHelper.getLanguage().toUpperCase()
        params["productId"] = IotBase.getCurrentRobotInfo()?.productId
        params["tenantId"] = IotBase.getTenantId()
        params["typeId"] = typeId
        // Only page 1 with a pageSize of 100 is asked for, and no further pages are requested
        // here.
        params["page"] = 1
        params["pageSize"] = 100

        request({ apiService.getFaqContent(params) }, getFaqDataLiveData, true)
    }

    /**
     * Receives MQTT replies for this view model, and the cast throws ClassCastException for any
     * message that is not an MqttResp. Topics are recomputed from MqttTopicUtil on each message
     * and compared in order, and the first equal one wins. A matched topic with a non-zero code
     * does nothing, so its Job and dialog stay; a topic matching no branch only posts to
     * dismissDialog.
     */
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        val response = (msg as MqttResp)
        when (response.topic) {
            MqttTopicUtil.getInstance()?.devPropertyReplyTopic -> {
                when (response.code) {
                    0 -> {
                        // The null check turns a second code 0 reply into a no-op, because the
                        // first reply already set the Job to null.
                        if (getDevPropertyJob != null) {
                            getDevPropertyJob?.cancel()
                            getDevPropertyJob = null
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                when (response.code) {
                    0 -> {
                        if (setDevPropertyJob != null) {
                            setDevPropertyJob?.cancel()
                            setDevPropertyJob = null
                            loadingChange.dismissDialog.postValue(true)
                            // Requests properties again so observers get the values the device now
                            // holds; this stores a new getDevPropertyJob.
                            getProperty()
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_quiet_time") -> {
                when (response.code) {
                    0 -> {
                        if (setQuietTimeJob != null) {
                            setQuietTimeJob?.cancel()
                            setQuietTimeJob = null
                            loadingChange.dismissDialog.postValue(true)
                            // Same refresh as the property-set branch.
                            getProperty()
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("find_device") -> {
                when (response.code) {
                    0 -> {
                        if (findDeviceJob != null) {
                            findDeviceJob?.cancel()
                            findDeviceJob = null
                            loadingChange.dismissDialog.postValue(true)
                            // findDeviceLiveData only ever receives true from this class.
                            findDeviceLiveData.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_map") -> {
                when (response.code) {
                    0 -> {
                        if (resetMapJob != null) {
                            resetMapJob?.cancel()
                            resetMapJob = null
                            loadingChange.dismissDialog.postValue(true)
                            ToastUtils.show(IotApp.appContext.getString(R.string.set_success))
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> {
                when (response.code) {
                    0 -> {
                        if (buildMapJob != null) {
                            buildMapJob?.cancel()
                            buildMapJob = null
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }

            // Only a reply with code 0 on this topic counts as a finished calibration.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_calibration") -> {
                // Written as one condition, but it behaves the same as the nested when used in the
                // other branches.
                if (response.code == 0 && setCalibrationJob != null) {
                    setCalibrationJob?.cancel()
                    setCalibrationJob = null
                    loadingChange.dismissDialog.postValue(true)
                    setCalibrationLiveData.postValue(true)
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean") -> {
                when (response.code) {
                    0 -> {
                        if (setRoomCleanJob != null) {
                            setRoomCleanJob?.cancel()
                            setRoomCleanJob = null
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_clean") -> {
                when (response.code) {
                    0 -> {
                        if (setZoneCleanJob != null) {
                            setZoneCleanJob?.cancel()
                            setZoneCleanJob = null
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_point_clean") -> {
                when (response.code) {
                    0 -> {
                        if (deviceCleanJob != null) {
                            deviceCleanJob?.cancel()
                            deviceCleanJob = null
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_factory") -> {
                when (response.code) {
                    0 -> {
                        if (resetFactoryJob != null) {
                            resetFactoryJob?.cancel()
                            resetFactoryJob = null
                            // resetFactoryJobLiveData only ever receives 0 from this class, and
                            // this branch does not post to dismissDialog.
                            resetFactoryJobLiveData.postValue(0)
                        }
                    }
                }
            }
            else -> loadingChange.dismissDialog.postValue(true)
        }
    }
}
