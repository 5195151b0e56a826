/*
 * Publishes carpet property changes and property reads over MQTT, then matches incoming replies to
 * the pending jobs. Each setter wraps one value under "privacy" in a "prop.set" request, publishes
 * it with a loading dialog and stores the job. A successful set reply cancels that job, dismisses
 * the dialog and calls getProperty to read the device's current values. getProperty sends a
 * "prop.get" request for the names derived from a default DevUploadProperties, and its reply
 * cancels the read job and dismisses the dialog. The two jobs are the only state shared between
 * outgoing requests and incoming replies.
 */
package com.quadanex.settings.vm

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.ToastUtils
import com.quadanex.settings.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import timber.log.Timber

class CarpetSettingVM: BaseViewModel() {

    //region =================================获取属性===================================

    /**
     *  获取属性的job
     */
    var getDevPropertyJob: Job? = null

    /**
     * Holds the most recent set request. Each setter overwrites it, so a reply clears only the
     * latest job.
     */
    private var setDevPropertyJob: Job? = null




    //carpet_turbo:地毯加强清洁
    //carpet_avoid:清洁时避开地毯
    //carpet_show:是否显示地毯
    fun setCarpetTurbo(value:Int){
        val carpetTurboTopic =
            MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        // Builds params {"privacy": {"carpet_turbo": value}} for a prop.set request.
        val property = HashMap<String, Any>()
        val params = HashMap<String, Any>()
        property["carpet_turbo"] = value
        params["privacy"] = property
        val json = Gson().toJson(MqttDevReq("prop.set", params = params))



        // isShowDialog asks for a loading dialog, which onTransmitMessage dismisses on a
        // successful set reply. A publish failure shows a network-check toast.
        setDevPropertyJob =
            this@CarpetSettingVM.requestMqttPublish(
                request = {
                    MqttManager.publish(carpetTurboTopic!!, json)
                },
                error = {
                    ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
                },
                isShowDialog = true
            )
    }

    fun setCarpetAvoid(value:Int){
        val carpetAvoidTopic =
            MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val property = HashMap<String, Any>()
        val params = HashMap<String, Any>()
        property["carpet_avoid"] = value
        params["privacy"] = property
        val json = Gson().toJson(MqttDevReq("prop.set", params = params))

        setDevPropertyJob =
            this@CarpetSettingVM.requestMqttPublish(
                request = {
                    MqttManager.publish(carpetAvoidTopic!!, json)
                },
                error = {
                    ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
                },
                isShowDialog = true
            )
    }

    fun setCarpetShow(value:Int){
        val carpetShowTopic =
            MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val property = HashMap<String, Any>()
        val params = HashMap<String, Any>()
        property["carpet_show"] = value
        params["privacy"] = property
        val json = Gson().toJson(MqttDevReq("prop.set", params = params))

        setDevPropertyJob =
            this@CarpetSettingVM.requestMqttPublish(
                request = {
                    MqttManager.publish(carpetShowTopic!!, json)
                },
                error = {
                    ToastUtils.show(IotApp.appContext.getString(R.string.please_check_net))
                },
                isShowDialog = true
            )
    }

    /**
     * 获取所有属性发布
     */
    fun getProperty() {

        val getPropertyTopicStr =
            MqttTopicUtil.getInstance()?.devPropertyTopic
        val property = HashMap<String, Any>()

        // The list of property names comes from a default DevUploadProperties through
        // MqttDataUtils.
        val readProList =
            MqttDataUtils.getDevUploadProPList(DevUploadProperties())

        property["property"] = readProList
        val json = Gson().toJson(MqttDevReq("prop.get", params = property))
        //打印发送topic，获取消息msg
        Timber.d("getProP_Topic= $getPropertyTopicStr，msg=$json")

        // No dialog and no error handler here, because this request also runs silently after each
        // successful set.
        getDevPropertyJob = this.requestMqttPublish(
            request = {
                MqttManager.publish(getPropertyTopicStr!!, json)
            },
            isShowDialog = false
        )
    }

    /**
     * 取消mqtt请求的job
     */
    private fun exitMqttJob(job: Job?) {
        if (job != null) {
            job.cancel()
        }
    }

    //endregion
    override fun onTransmitMessage(data: Any) {
        super.onTransmitMessage(data)
        // Assumes every transmitted message is an MqttResp; any other type throws
        // ClassCastException.
        val msg = data as MqttResp
        val topic = msg.topic
        if (topic == MqttTopicUtil.getInstance()
                ?.devPropertyReplyTopic
        ) {
            // A reply with a nonzero code, or one that arrives when no read is pending, is ignored
            // and leaves the dialog as it is.
            if (msg.code == 0 && getDevPropertyJob != null) {
                exitMqttJob(getDevPropertyJob)
                getDevPropertyJob = null
                loadingChange.dismissDialog.postValue(true)
            }
        } else if (topic == MqttTopicUtil.getInstance()
                ?.setDevPropertyReplyTopic() && msg.code == 0
        ) {
            // Only a pending set job triggers the follow-up read, so duplicate replies do not
            // cause repeated reads.
            if (setDevPropertyJob != null) {
                exitMqttJob(setDevPropertyJob)
                setDevPropertyJob = null
                loadingChange.dismissDialog.postValue(true)
                //需要请求设备最新属性
                getProperty()
            }
        }
    }

}
