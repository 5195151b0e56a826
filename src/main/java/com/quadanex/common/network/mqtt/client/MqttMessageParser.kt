/*
 * Routes each incoming MQTT message by its topic. Each handler either posts an event on the shared
 * eventViewModel or merges device properties into the shared currentDevProperties object.
 * parseMessage is the entry point: topics without a property, upgrade or path post marker go to
 * handleDefaultMessage, and the rest are deserialized into MqttDevProUpload and dispatched.
 * Property pushes and property get replies both end in updateGetDevProperties, which differs only
 * in whether it reads the "params" or the "data" object. Property updates are partial merges, so
 * currentDevProperties keeps values from earlier messages until a later one carries that key.
 */
package com.quadanex.common.network.mqtt.client

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quadanex.common.device.IotBase.currentDevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.eventViewModel
import com.quadanex.common.utils.LogUtilsRobot
import timber.log.Timber

/**
 * MQTT消息解析器
 */
object MqttMessageParser {

    /**
     * 订阅状态事件
     */
    fun subscribeState(state: Int) {
        // Forwards the subscription state integer unchanged, with no check or mapping applied
        // here.
        eventViewModel.subscribeStateEvent.postValue(state)
    }

    /**
     * Entry point for every received message: the topic decides the handler and msg is the raw
     * JSON text.
     */
    fun parseMessage(topic: String, msg: String) {
        // The raw payload is posted to the log event before any parsing, so it is emitted even
        // when parsing later throws.
        eventViewModel.logEvent.postValue(msg)

        // MQTT报文解析
        if (!topic.contains("event/property/post") && !topic.contains("upgrade/post") && !topic.contains("thing/event/cur_path/post")) {
            // 默认处理：解析MQTT响应
            handleDefaultMessage(topic, msg)
            // This first filter matches case-sensitively, while the branches below ignore case, so
            // a topic whose marker differs only in letter case is handled here as a default
            // message.
            return
        }

        // Gson parsing here is not wrapped in a try, so a malformed payload on these topics throws
        // out of parseMessage before any branch runs.
        val upload = Gson().fromJson(msg, MqttDevProUpload::class.java)
        upload.topic = topic
        LogUtilsRobot.d("设备推送 ----- 解析 topic: $topic , ${upload.params}" )
        // Branches are tested in order and only the first match runs, so a topic containing both
        // "event/property/post" and "upgrade/post" is treated as a property post.
        when {
            // Property posts pass the raw string rather than upload, because handlePropertyPost
            // walks the JSON tree itself.
            topic.contains("event/property/post", true) -> {
                // 属性上报
                handlePropertyPost(msg)
            }

            topic.contains("upgrade/post", true) -> {
                // 升级状态上报
                handleUpgradePost(upload)
            }

            // These OTA branches post the same upgrade event as upgrade/post topics.
            topic.contains("/ota/device/progress", true) -> {
                handleUpgradePost(upload)
            }

            topic.contains("/ota/device/inform", true) -> {
                handleUpgradePost(upload)
            }

            topic.contains("thing/event/cur_path/post", true) -> {
                // 实时路径上报
                handleCurPathPost(upload)
            }
        }
    }

    /**
     * 处理属性上报
     */
    private fun handlePropertyPost(msg: String) {
        try {
            // Any exception from here on is caught below and only logged, so no event is posted
            // for that message. This includes exceptions thrown inside updateGetDevProperties for
            // a missing "params" object or a non-numeric value.
            val parseReturn = JsonParser().parse(msg)
            val jsonParams = parseReturn.asJsonObject.get("params").asJsonObject

            // A non-null cur_path turns the message into a path update and skips the property
            // merge entirely, even if params also holds other properties.
            if (jsonParams.has("cur_path") && jsonParams.get("cur_path") != null && !jsonParams.get("cur_path").isJsonNull) {
                Timber.i("路径推送/// 进入")
                val path = mutableListOf<Float>()
                // Each array element is read as a float, so [1.5, 2, 3] becomes [1.5f, 2.0f,
                // 3.0f]; a non-numeric element throws into the catch.
                for (jsonElement in jsonParams.get("cur_path").asJsonArray) {
                    path.add(jsonElement.asFloat)
                }
                eventViewModel.devPathEvent.postValue(path)
            } else {
                // Passing true selects the "params" object as the property source.
                updateGetDevProperties(msg, true)
            }
        } catch (e: Exception) {
            LogUtilsRobot.d("设备推送 ----- 解析  数据异常 ！！！！！！！")
        }

    }

    /**
     * 处理升级状态上报
     */
    private fun handleUpgradePost(upload: MqttDevProUpload) {
        // Upgrade reports are forwarded whole, topic included, with no field inspection.
        eventViewModel.devStateEvent.postValue(upload)
    }

    /**
     * 处理路径上报
     */
    private fun handleCurPathPost(upload: MqttDevProUpload) {
        // Path posts go to the same devStateEvent as upgrade reports, so observers tell them apart
        // by upload.topic.
        eventViewModel.devStateEvent.postValue(upload)
    }

    /**
     * 默认消息处理
     */
    private fun handleDefaultMessage(topic: String, msg: String) {
        // The payload is deserialized and tagged with its topic before the branch. A malformed
        // payload therefore throws here even for get_reply topics, and no try in this method
        // catches it.
        val resp = Gson().fromJson(msg, MqttResp::class.java)
        resp.topic = topic

        // Replies to a property get carry their values under "data" rather than "params", hence
        // false below; every other topic is posted as the parsed MqttResp.
        if (topic.contains("service/property/get_reply", true)) {
            // 获取设备属性返回
            updateGetDevProperties(msg, false)
        } else {
            // 返回结果解析
            eventViewModel.postData(resp)
        }
    }

    /**
     * 更新设备属性状态
     * @param data JSON数据
     * @param isPush 是否是属性上报
     */
    private fun updateGetDevProperties(data: String, isPush: Boolean) {
        // For example, a push {"params":{"status":2}} and a reply {"data":{"status":2}} both set
        // status to 2. A missing source object makes asJsonObject fail, and the method throws.
        val jsonParams = if (isPush) {
            JsonParser().parse(data).asJsonObject.get("params").asJsonObject
        } else {
            JsonParser().parse(data).asJsonObject.get("data").asJsonObject
        }

        // 更新设备属性
        if (jsonParams.has("firmware")) currentDevProperties.firmware = jsonParams.get("firmware").asString
        // Each field is overwritten only when its key is present, and absent keys keep the value
        // from earlier messages. A key present with a JSON null value makes asInt or asString
        // throw for these fields.
        if (jsonParams.has("firmware_code")) currentDevProperties.firmware_code = jsonParams.get("firmware_code").asString
        if (jsonParams.has("status")) currentDevProperties.status = jsonParams.get("status").asInt
        if (jsonParams.has("fault")) currentDevProperties.fault = jsonParams.get("fault").asInt
        if (jsonParams.has("wind")) currentDevProperties.wind = jsonParams.get("wind").asInt
        if (jsonParams.has("water")) currentDevProperties.water = jsonParams.get("water").asInt
        if (jsonParams.has("mode")) currentDevProperties.mode = jsonParams.get("mode").asInt
        if (jsonParams.has("quantity")) currentDevProperties.quantity = jsonParams.get("quantity").asInt
        if (jsonParams.has("alarm")) currentDevProperties.alarm = jsonParams.get("alarm").asInt
        if (jsonParams.has("volume")) currentDevProperties.volume = jsonParams.get("volume").asInt
        if (jsonParams.has("hypa")) currentDevProperties.hypa = jsonParams.get("hypa").asInt
        if (jsonParams.has("main_brush")) currentDevProperties.main_brush = jsonParams.get("main_brush").asInt
        if (jsonParams.has("side_brush")) currentDevProperties.side_brush = jsonParams.get("side_brush").asInt
        if (jsonParams.has("mop_life")) currentDevProperties.mop_life = jsonParams.get("mop_life").asInt
        if (jsonParams.has("repeat_state")) currentDevProperties.repeat_state = jsonParams.get("repeat_state").asInt
        if (jsonParams.has("tank_state")) currentDevProperties.tank_state = jsonParams.get("tank_state").asInt
        if (jsonParams.has("cloth_state")) currentDevProperties.cloth_state = jsonParams.get("cloth_state").asInt
        if (jsonParams.has("sweep_type")) currentDevProperties.sweep_type = jsonParams.get("sweep_type").asInt
        if (jsonParams.has("mop_route")) currentDevProperties.mop_route = jsonParams.get("mop_route").asInt
        if (jsonParams.has("time_zone")) currentDevProperties.time_zone = jsonParams.get("time_zone").asInt
        if (jsonParams.has("language")) currentDevProperties.language = jsonParams.get("language").asInt
        if (jsonParams.has("cleaning_time")) currentDevProperties.cleaning_time = jsonParams.get("cleaning_time").asInt
        if (jsonParams.has("cleaning_area")) currentDevProperties.cleaning_area = jsonParams.get("cleaning_area").asInt
        if (jsonParams.has("custom_type")) currentDevProperties.custom_type = jsonParams.get("custom_type").asInt
        if (jsonParams.has("sound")) currentDevProperties.sound = jsonParams.get("sound").asInt
        if (jsonParams.has("work_mode")) currentDevProperties.work_mode = jsonParams.get("work_mode").asInt
        if (jsonParams.has("tank_shake")) currentDevProperties.tank_shake = jsonParams.get("tank_shake").asInt
        if (jsonParams.has("shake_shift")) currentDevProperties.shake_shift = jsonParams.get("shake_shift").asInt
        if (jsonParams.has("electrolysis")) currentDevProperties.electrolysis = jsonParams.get("electrolysis").asInt
        if (jsonParams.has("station_act")) currentDevProperties.station_act = jsonParams.get("station_act").asInt
        if (jsonParams.has("charge_state")) currentDevProperties.charge_state = jsonParams.get("charge_state").asInt
        if (jsonParams.has("back_to_wash")) currentDevProperties.back_to_wash = jsonParams.get("back_to_wash").asInt
        if (jsonParams.has("break_charging")) currentDevProperties.break_charging = jsonParams.get("break_charging").asInt
        if (jsonParams.has("memory_map")) currentDevProperties.memory_map = jsonParams.get("memory_map").asInt
        if (jsonParams.has("current_map_id")) currentDevProperties.current_map_id = jsonParams.get("current_map_id").asInt
        if (jsonParams.has("map_num")) currentDevProperties.map_num = jsonParams.get("map_num").asInt
        if (jsonParams.has("build_map")) currentDevProperties.build_map = jsonParams.get("build_map").asInt
        if (jsonParams.has("quiet_is_open")) currentDevProperties.quiet_is_open = jsonParams.get("quiet_is_open").asInt
        if (jsonParams.has("quiet_begin_time")) currentDevProperties.quiet_begin_time = jsonParams.get("quiet_begin_time").asInt
        if (jsonParams.has("quiet_end_time")) currentDevProperties.quiet_end_time = jsonParams.get("quiet_end_time").asInt
        // Unlike the fields above, these two skip a JSON null value instead of throwing.
        if (jsonParams.has("broken_clean") && !jsonParams.get("broken_clean").isJsonNull) currentDevProperties.broken_clean = jsonParams.get("broken_clean").asInt
        if (jsonParams.has("voice_type") && !jsonParams.get("voice_type").isJsonNull) currentDevProperties.voice_type = jsonParams.get("voice_type").asInt

        // 更新order_total信息
        if (jsonParams.has("order_total") && jsonParams.get("order_total") != null && !jsonParams.get("order_total").isJsonNull) {
            // Nested objects are updated field by field on the existing order_total object rather
            // than replaced, so a partial object such as {"enable":1} leaves total unchanged.
            val orderTotal = jsonParams.get("order_total").asJsonObject
            if (orderTotal.has("total")) currentDevProperties.order_total.total = orderTotal.get("total").asInt
            if (orderTotal.has("enable")) currentDevProperties.order_total.enable = orderTotal.get("enable").asInt
        }

        // 更新安静状态
        if (jsonParams.has("quiet_status") && jsonParams.get("quiet_status") != null && !jsonParams.get("quiet_status").isJsonNull) {
            // The same partial in-place merge as order_total, applied to quiet_status; a null
            // quiet_status is skipped.
            val quietStatus = jsonParams.get("quiet_status").asJsonObject
            if (quietStatus.has("quieting")) currentDevProperties.quiet_status.quieting = quietStatus.get("quieting").asInt
            if (quietStatus.has("begin_time")) currentDevProperties.quiet_status.begin_time = quietStatus.get("begin_time").asInt
            if (quietStatus.has("end_time")) currentDevProperties.quiet_status.end_time = quietStatus.get("end_time").asInt
        }

        // 更新隐私设置
        if (jsonParams.has("privacy") && jsonParams.get("privacy") != null && !jsonParams.get("privacy").isJsonNull) {
            // Privacy flags merge the same way, and only keys present in the incoming object
            // change.
            val privacy = jsonParams.get("privacy").asJsonObject
            if (privacy.has("ai_recognize")) currentDevProperties.privacy.ai_recognize = privacy.get("ai_recognize").asInt
            if (privacy.has("dirt_recognize")) currentDevProperties.privacy.dirt_recognize = privacy.get("dirt_recognize").asInt
            if (privacy.has("pet_recognize")) currentDevProperties.privacy.pet_recognize = privacy.get("pet_recognize").asInt
            if (privacy.has("carpet_turbo")) currentDevProperties.privacy.carpet_turbo = privacy.get("carpet_turbo").asInt
            if (privacy.has("carpet_avoid")) currentDevProperties.privacy.carpet_avoid = privacy.get("carpet_avoid").asInt
            if (privacy.has("carpet_show")) currentDevProperties.privacy.carpet_show = privacy.get("carpet_show").asInt
            if (privacy.has("auto_upgrade")) currentDevProperties.privacy.auto_upgrade = privacy.get("auto_upgrade").asInt
            if (privacy.has("map_uploads")) currentDevProperties.privacy.map_uploads = privacy.get("map_uploads").asInt
            if (privacy.has("record_uploads")) currentDevProperties.privacy.record_uploads = privacy.get("record_uploads").asInt
        }

        // dust_action skips a JSON null value. After it, the shared currentDevProperties instance
        // itself is posted, so observers receive the accumulated state, not only this message's
        // keys.
        if (jsonParams.has("dust_action") && jsonParams.get("dust_action") != null && !jsonParams.get("dust_action").isJsonNull) {
            currentDevProperties.dust_action = jsonParams.get("dust_action").asInt
        }

        // 发送属性更新事件
        eventViewModel.devPropertyEvent.postValue(currentDevProperties)
    }
}
