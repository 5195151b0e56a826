/*
 * Builds MQTT topic strings for one device from a product id and a serial number held in a lazily
 * created shared instance. Both values are copied from IotBase.currentRobotInfo when the instance
 * is created, and the two setters can later replace or blank them. Every topic method reads the
 * fields at call time, so a topic reflects the most recent setter call. Topics come in two forms:
 * "/mqtt/{productId}/{sn}/..." for properties, services, events and OTA services, and
 * "/ota/device/{kind}/{productId}/{sn}". Two list methods return fixed batches of topics, one
 * batch in each form.
 */
package com.quadanex.common.bean.mqtt

import com.quadanex.common.device.IotBase

class MqttTopicUtil {
    /**
     * Read once when the instance is built, so later changes to currentRobotInfo are not seen
     * unless setDeviceProductIdAndSn is called.
     */
    private var sn = IotBase.currentRobotInfo.deviceSn
    private var productId = IotBase.currentRobotInfo.productId

    companion object {
        private var mInstance: MqttTopicUtil? = null
            // Singleton instance
            get() {
                // Creates the instance on first read; only getInstance reads it, and that method
                // is @Synchronized, so only one instance is created.
                if (field == null) {
                    field = MqttTopicUtil()
                }
                return field
            }
            private set

        @JvmStatic
        @Synchronized
        fun getInstance(): MqttTopicUtil {
            // The getter above never returns null, so the !! only converts the nullable type.
            return mInstance!!
        }

        /** [getInstance] for callers written in the property style. */
        @get:JvmName("instanceValue")
        val instance: MqttTopicUtil
            get() = getInstance()
    }

    fun setDeviceProductIdAndSn(productId: String, sn: String) {
        this.productId = productId
        this.sn = sn
    }

    /**
     * set productId and deviceSn null
     */
    fun setDevProductIdAndSnNull() {
        // Blanking leaves empty segments; for example, getDevPropertyTopic() then returns
        // "/mqtt///thing/service/property/get".
        sn = ""
        productId = ""
    }

    fun subDevTopic(): ArrayList<String> {
        val subDevTopicResults = ArrayList<String>()
        //设备端属性updata通知
        val devPropertyUpdata = "/mqtt/$productId/$sn/thing/event/property/post"
        //设置属性----响应
        val devPropertySetRep = "/mqtt/$productId/$sn/thing/service/property/set_reply"
        //获取属性----响应
        val devPropertyGetRep = "/mqtt/$productId/$sn/thing/service/property/get_reply"
        //调用服务----响应
        val devServiceRep = "/mqtt/$productId/$sn/thing/service_invoke_reply/#"
        //dev---cur_path
        val devCurPath = "/mqtt/$productId/$sn/thing/event/cur_path/post"
        //dev ota
        val setRep = "/mqtt/$productId/$sn/ota/service/upgrade/set_reply"
        val postRep = "/mqtt/$productId/$sn/ota/service/upgrade/post"
        val getRep = "/mqtt/$productId/$sn/ota/service/upgrade/get_reply"
        val version = "/mqtt/$productId/$sn/ota/service/version/post"
        subDevTopicResults.add(devPropertyUpdata)
        subDevTopicResults.add(devPropertySetRep)
        subDevTopicResults.add(devPropertyGetRep)
        // The trailing "#" is the MQTT multi-level wildcard, so this single entry matches every
        // getDevServiceReplyTopic(identifier) topic.
        subDevTopicResults.add(devServiceRep)
        subDevTopicResults.add(devCurPath)
        // These three upgrade entries and the version entry equal getDevOtaInfo called with
        // "upgrade/set_reply", "upgrade/post", "upgrade/get_reply" and "version/post".
        subDevTopicResults.add(setRep)
        subDevTopicResults.add(postRep)
        subDevTopicResults.add(getRep)
        subDevTopicResults.add(version)
        return subDevTopicResults
    }

    /**
     * Device property
     */
    fun getDevPropertyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get"
    }

    /** [getDevPropertyTopic] and [getDevPropertyReplyTopic] for callers written in the property style. */
    @get:JvmName("devPropertyTopicValue")
    val devPropertyTopic: String
        get() = getDevPropertyTopic()
    /**
     * Without these JvmName overrides, the property getters would compile to getDevPropertyTopic()
     * and getDevPropertyReplyTopic(), which clash with the functions of the same JVM signature.
     */
    @get:JvmName("devPropertyReplyTopicValue")
    val devPropertyReplyTopic: String
        get() = getDevPropertyReplyTopic()

    fun getDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get_reply"
    }

    /**
     * Only builds a topic and changes no state; "set" refers to the property/set path.
     */
    fun setDevPropertyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/set"
    }

    fun setDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/set_reply"
    }

    /**
     * service
     */
    fun getDevServiceTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/service_invoke/$identifier"
    }

    fun getDevServiceReplyTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/service_invoke_reply/$identifier"
    }

    /**
     * 获取清扫记录
     */
    fun getCleanRecordEventTopic(identifier: String): String {
        // Returns the same string as getCleanPathEventTopic for the same identifier; for example,
        // "cur_path" gives the devCurPath entry of subDevTopic.
        return "/mqtt/$productId/$sn/thing/event/$identifier/post"
    }

    fun getCleanPathEventTopic(identifier: String): String {
        return "/mqtt/$productId/$sn/thing/event/$identifier/post"
    }

    /**
     * dev ota
     */
    fun subDevOtaTopic(): ArrayList<String> {
        val subOtaTopicResults = ArrayList<String>()
        // In this form, productId and sn come last; these three strings equal the results of
        // getDevOtaTopic, getDevOtaProgressTopic and getDevOtaVersionsTopic.
        val devUpgrade = "/ota/device/upgrade/$productId/$sn"//调用设备升级服务获取响应ota
        val devProgress = "/ota/device/progress/$productId/$sn" //主动上报升级进度
        val inform = "/ota/device/inform/$productId/$sn" // 主动上报ota信息
        subOtaTopicResults.add(devUpgrade)
        subOtaTopicResults.add(devProgress)
        subOtaTopicResults.add(inform)
        return subOtaTopicResults
    }

    /**
     * dev post ota
     */
    fun getDevOtaTopic(): String {
        return "/ota/device/upgrade/$productId/$sn"
    }

    fun getDevOtaProgressTopic(): String {
        return "/ota/device/progress/$productId/$sn"
    }

    fun getDevOtaVersionsTopic(): String { // 上报ota版本
        return "/ota/device/inform/$productId/$sn"
    }

    /**
     * dev ota get , set , post
     */
    fun getDevOtaInfo(identifier: String): String {
        // The identifier is inserted as given and may contain slashes, as the upgrade and version
        // entries in subDevTopic show.
        return "/mqtt/$productId/$sn/ota/service/$identifier"
    }
}
