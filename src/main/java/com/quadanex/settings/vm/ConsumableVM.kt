/*
 * Resets and reads the robot's consumable counters (main_brush, side_brush, hypa, mop_life) over
 * MQTT. resetConsumable sends a reset_consumable service call, and resetConsumableProperty sets
 * the matching property to 0; both store their publish job in resetConsumableJob. When a code-0
 * reply arrives while that job is set, onTransmitMessage cancels and clears it and runs
 * getProperty. After 3 s it dismisses the loading dialog and posts true to
 * resetConsumableLiveData. The remaining-time and percent helpers read the cached
 * IotBase.currentDevProperties, so they reflect whatever values were last stored there.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.getEventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import timber.log.Timber

class ConsumableVM : BaseViewModel() {
    val resetConsumableLiveData = MutableLiveData<Boolean>()
    /**
     * Both reset methods share this job. A non-null value is what lets onTransmitMessage act on a
     * reply, and a second reset replaces the reference without cancelling the first job.
     */
    private var resetConsumableJob: Job? = null

    /**
     * 复位耗材 1.main_brush 滚刷
     * 2.side_brush 边刷
     * 3.hypa 滤网
     * 4.mop_life 拖布
     */
    fun resetConsumable(type: Int) {
        val resetConsumableTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_consumable")
        val hashMap = HashMap<String, Any?>()
        // The type is sent unchanged; the documented values are 1 to 4.
        hashMap["consumable"] = type
        val json = Gson().toJson(MqttDevReq("service.reset_consumable", params = hashMap))
        Timber.d("resetConsumable_Topic= $resetConsumableTopic，msg=$json")
        resetConsumableJob = requestMqttPublish({
            MqttManager.publish(resetConsumableTopic!!, json)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isModify = true)
    }

    fun resetConsumableProperty(mode: Int) {
        val hashMap = HashMap<String, Any>()
        // A mode outside 1..4 leaves the map empty, but prop.set is still published with empty
        // params.
        when(mode) {
            1 -> hashMap["main_brush"] = 0
            2 -> hashMap["side_brush"] = 0
            3 -> hashMap["hypa"] = 0
            4 -> hashMap["mop_life"] = 0
        }
        val setDevPropertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val json = Gson().toJson(MqttDevReq("prop.set", params = hashMap))
        resetConsumableJob = requestMqttPublish({
            // Logs the mode to the event view model before each publish attempt.
            getEventViewModel().logEvent.postValue("发布--> " + "设置ConsumableProperty : $mode")
            MqttManager.publish(setDevPropertyTopic!!, json)
        }, {
            ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
        }, isModify = true)
    }

    /**
     * 耗材剩余时间：总时长减去属性值/60，不小于0
     * 1.main_brush 滚刷
     * 2.side_brush 边刷
     * 3.hypa 滤网
     * 4.mop_life 拖布
     */
    fun getRemainingTime(type: Int, totalTime: Int): Int {
        val devProperties = IotBase.currentDevProperties
        return when (type) {
            // The property is divided by 60 using integer division before it is subtracted. For
            // example, totalTime 300 with main_brush 7230 gives 7230/60 = 120, so 180 is returned.
            1 -> totalTime - devProperties.main_brush / 60
            2 -> totalTime - devProperties.side_brush / 60
            3 -> totalTime - devProperties.hypa / 60
            4 -> totalTime - devProperties.mop_life / 60
            else -> 0
        }.let {
            if (it > 0) it else 0
        }
    }

    /**
     * Same as getRemainingTime but with no division by 60. For example, totalTime 100 with hypa 30
     * gives 70. An unknown type or a negative result gives 0.
     */
    fun getRemainingTime2(type: Int, totalTime: Int): Int {
        val devProperties = IotBase.currentDevProperties
        return when (type) {
            1 -> totalTime - devProperties.main_brush
            2 -> totalTime - devProperties.side_brush
            3 -> totalTime - devProperties.hypa
            4 -> totalTime - devProperties.mop_life
            else -> 0
        }.let {
            if (it > 0) it else 0
        }
    }

    fun getPercent(totalTime: Int, type: Int): Int {
        val remainingTime = getRemainingTime(type, totalTime)
        // For example, remaining 180 of total 300 gives round(60.0) = 60. A totalTime of 0 makes
        // the float division NaN, and Math.round(NaN) is 0.
        return (Math.round((remainingTime.toFloat() / totalTime * 100).toDouble())).toInt()
    }

    /**
     * Returns the raw property value and ignores totalTime; an unknown type gives 100.
     */
    fun getPercent2(totalTime: Int, type: Int): Int {
        val devProperties = IotBase.currentDevProperties
        return when (type) {
            1 -> devProperties.main_brush
            2 -> devProperties.side_brush
            3 -> devProperties.hypa
            4 -> devProperties.mop_life
            else -> 100
        }
    }

    fun getProperty() {
        val hashMap = HashMap<String, Any?>()
        // Requests every property listed for a default DevUploadProperties. The job is not stored,
        // so its reply does not pass the resetConsumableJob check.
        hashMap["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val devPropertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val json = Gson().toJson(MqttDevReq("prop.get", params = hashMap))
        requestMqttPublish({
            MqttManager.publish(devPropertyTopic!!, json)
        }, isModify = false)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Any msg that is not an MqttResp throws ClassCastException here.
        msg as MqttResp
        // Only successful (code 0) replies to reset_consumable, or to the prop.set of
        // resetConsumableProperty, are handled.
        if ((msg.topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("reset_consumable") ||
                    msg.topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) && msg.code == 0) {
            // Only the first matching reply while a reset is pending is acted on, because the job
            // is cleared right after, so later duplicate replies are ignored.
            if (resetConsumableJob != null) {
                resetConsumableJob?.cancel()
                resetConsumableJob = null
                launch({
                    getProperty()
                    // getProperty only publishes and does not wait for the reply. The dialog
                    // dismissal and the success post therefore follow a fixed 3-second wait.
                    delay(3000)
                    loadingChange.dismissDialog.postValue(true)
                    resetConsumableLiveData.postValue(true)
                }, {
                })
            }
        }
    }
}
