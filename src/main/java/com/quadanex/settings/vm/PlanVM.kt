/*
 * Manages a device's schedule entries (orders) over MQTT and fetches related files from cloud
 * storage. Each device request (get, add, delete, map upload) publishes a JSON service message to
 * a device service topic and stores the job it gets back. onTransmitMessage matches incoming reply
 * topics and, when the code is 0, cancels and clears the stored job. A successful add or delete
 * reply calls getOrder again, and the get_order reply posts the parsed PlanResp to
 * getOrderLiveData. getPlanAWSAccessUrl caches an access URL in IotBase and then passes it to
 * downLoadFromCloudStoragePlan.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.bean.PlanResp

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish

import timber.log.Timber

class PlanVM : FileManagerVM() {
    /**
     * Fed only from the get_order reply branch, through postValue, so observers get it on the main
     * thread.
     */
    var getOrderLiveData = MutableLiveData<PlanResp>()
    /**
     * While non-null, this also marks a get_order request as waiting for a reply; the reply
     * handler acts only in that state.
     */
    private var getOrderJob: Job? = null
    private var addPlanJob: Job? = null
    private var delPlanJob: Job? = null
    /**
     * Holds the topic of the latest addPlan or delPlan call, and each publish lambda reads it when
     * the lambda runs.
     */
    private var deviceTopic: String? = null

    var downloadOrderJob: Job? = null
    var getMapByTypeJob : Job? = null
    /**
     * Overwritten by every upload_by_maptype reply with code 0, even when its map type starts no
     * download.
     */
    var mapInfo : MapInfoResp? = null

    /**
     * Skips the request while the cached URL is younger than its expire value in milliseconds. For
     * example, with requestTime 1,000,000 and expire 600,000, a call at 1,500,000 returns at once,
     * while a call at 1,700,000 fetches again.
     */
    fun getPlanAWSAccessUrl(dir: String, serviceType: Int, retries: Int = 5) {
        Timber.d("getPlanAWSAccessUrl .......")
        if (IotBase.getPlanAccessUrl != null) {
            if ((System.currentTimeMillis() - IotBase.getPlanAccessUrl!!.requestTime) < IotBase.getPlanAccessUrl!!.expire) {
                return
            }
        }
        // The zone is the current country code when one is cached, and otherwise
        // IotBase.getZone().
        val req = GetOSSAccessUrlReq(
            dir,
            if (CacheUtil.getCurrentCountryCode() != null) CacheUtil.getCurrentCountryCode()
                .toString() else IotBase.getZone(), serviceType, IotBase.getTenantId()
        )
        request({
            val serverIndex = CacheUtil.getServerIndex()
            // Server index 0 or 3 selects the OSS endpoint; every other index selects the AWS one.
            if (serverIndex == 0 || serverIndex == 3) commonService.getOSSAccessUrl(req)
            else commonService.getAWSAccessUrl(req)
        }, {
            // Stamping the receipt time here is what the expiry check above measures from.
            it.requestTime = System.currentTimeMillis()
            IotBase.getPlanAccessUrl = it
            // A failed request reissues this same call with the same arguments, 2 s later, at most
            // 5 more times.
            downLoadFromCloudStoragePlan(it, it.dir)
        }, { if (retries > 0) launch({ delay(2000); getPlanAWSAccessUrl(dir, serviceType, retries - 1) }) })
    }

    fun getOrder() {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_order")
        val msg = Gson().toJson(MqttDevReq("service.get_order", params = hashMapOf<String, Any>()))
        Timber.d("getOrder_Topic= $topic，msg=$msg")
        // Sends an empty params map, with one retry 2 s apart and an empty failure handler.
        getOrderJob = requestMqttPublish(request = { MqttManager.publish(topic!!, msg) }
            , failure = {}, retryCount = 1, millis = 2000, isFromActivity = true
        )
    }

    fun downLoadFromCloudStoragePlan(resp: GetOSSAccessUrlResp, key: String) {
        // Cancels any running download first, so a new URL never runs alongside an older download
        // job.
        downloadOrderJob?.run {
            this.cancel()
            downloadOrderJob = null
        }
        // Allows up to 30 retries, 2 s apart.
        downloadOrderJob = requestMqttPublish(request = {
            downLoadFromCloudStorage(resp, key)
        }, retryCount = 30, millis = 2000)
    }

    /**
     * 新增预约
     */
    fun addPlan(planBean: OrderData) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("add_order")
        val msg = Gson().toJson(MqttDevReq("service.add_order", params = planBean))
        Timber.d("addPlan_Topic= $deviceTopic，msg=$msg")
        addPlanJob = requestMqttPublish(request = {
            MqttManager.publish(deviceTopic!!, msg)
        }, failure = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isFromActivity = true
        )
    }

    /**
     * 新增预约
     */
    fun addPlan330(planBean: OrderData330) {
        // Uses a local topic instead of deviceTopic, but shares addPlanJob, so the add_order reply
        // handles both add variants the same way.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("add_order")
        val map = hashMapOf<String, Any>()


        val msg = Gson().toJson(MqttDevReq("service.add_order", params = planBean))
        Timber.d("addPlan330_Topic= $topic，msg=$msg")
        addPlanJob = requestMqttPublish(request = {
            MqttManager.publish(topic!!, msg)
        }, failure = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isFromActivity = true
        )
    }

    /**
     * 删除预约
     */
    fun delPlan(orderId: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("del_order")
        val data = hashMapOf<String, Any>()
        // The listed 330 projects expect the key order_id and all others expect id. For example,
        // orderId 7 on "3i.330A" is sent as {"order_id":7}.
        when (IotBase.getProjectName()) {
            "3i.330G", "3i.330A", "3i.3i330A", "3i.3i330G" -> {
                data["order_id"] = orderId
            }
            else -> { data["id"] = orderId }
        }
        val msg = Gson().toJson(MqttDevReq("service.del_order", params = data))
        Timber.d("delPlan_Topic= $deviceTopic，msg=$msg")
        delPlanJob = requestMqttPublish(request = {
            MqttManager.publish(deviceTopic!!, msg)
        }, failure = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isFromActivity = true
        )
    }


    fun getMapByType(mapType: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val data = hashMapOf<String, Any>()
        data["map_type"] = mapType
        val msg = Gson().toJson(MqttDevReq("service.upload_by_maptype", params = data))
        // Allows up to 10 retries and passes isFromActivity = false, unlike the other requests.
        getMapByTypeJob = requestMqttPublish(request = { MqttManager.publish(topic!!, msg) }, failure = {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, retryCount = 10, isFromActivity = false
        )
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // A message that is not an MqttResp throws ClassCastException here.
        val resp = msg as MqttResp
        Timber.d("vm界面 $resp")
        // Each branch rebuilds its reply topic string and compares it with the incoming topic.
        when (resp.topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype")  -> {
                if (resp.code == 0) {
                    // The data is turned into a string with toString before Gson parses it.
                    mapInfo = Gson().fromJson<MapInfoResp>("${resp.data}", MapInfoResp::class.java)
                    Timber.d("收到回复  upload_by_maptype  $mapInfo")
                    if (mapInfo != null && (mapInfo?.mapType == 0 || mapInfo?.mapType == 3)) {
                        // Map type 0 requests download type 1, and map type 3 requests type 2.
                        downloadFromCloudStore(if (mapInfo?.mapType == 0) 1 else 2)
                        // The dialog is dismissed only when the reply's map type is 0 or 3.
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order")  -> {
                Timber.d("获取预约 预约列表${resp.code}")
                if (resp.code == 0) {
                    // Clearing the job after the first matching reply means a duplicate reply is
                    // ignored.
                    if (getOrderJob != null) {
                        getOrderJob?.cancel()
                        getOrderJob = null
                        loadingChange.dismissDialog.postValue(true)
                        val listData = Gson().fromJson<PlanResp>("${resp.data}", PlanResp::class.java)
                        getOrderLiveData.postValue(listData)
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("add_order")  -> {
                if (resp.code == 0) {
                    if (addPlanJob != null) {
                        addPlanJob?.cancel()
                        addPlanJob = null
                        // Runs getOrder again, so getOrderLiveData is updated after a successful
                        // add.
                        getOrder()//刷新预约数据
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("del_order")  -> {
                if (resp.code == 0) {
                    if (delPlanJob != null) {
                        delPlanJob?.cancel()
                        delPlanJob = null
                        // Same refresh after a delete, and likewise only once per stored
                        // delPlanJob.
                        getOrder()//刷新预约数据
                    }
                }
            }
            else-> {
            }
        }

    }
}
