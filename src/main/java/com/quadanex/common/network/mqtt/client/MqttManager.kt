/*
 * Keeps one process-wide MQTT session on a Paho Android client. It builds the client and its
 * options from cached user credentials, then connects, subscribes, and publishes string or byte
 * payloads, writing each publish and each received message to a file log. All state lives in this
 * object's mutable fields, so connect(), subscribe() and publish() share the same client, topics
 * and credentials. publish and subscribe call connect() when the client is not connected, and
 * connectComplete resubscribes the stored topics after an automatic reconnect.
 * detectCycleMqttState starts a 3-second timer task that reconnects while the app is in the
 * foreground and resubscribes on a device page once messages stop arriving.
 */
package com.quadanex.common.network.mqtt.client

import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttLog
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.encryption.SSLClient
import com.quadanex.common.network.mqtt.bean.TraceIdData
import com.quadanex.common.utils.AppStateUtils
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FunctionUtils
import com.quadanex.common.utils.LogUtilsRobot

import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import me.hgj.jetpackmvvm.base.getAppContext

import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

object MqttManager {

    var TAG = "Robot/MqttManager"
    /**
     * Shared client. connect() and connectionLost replace it when it is null or its clientId
     * differs from mClientId, and disConnect() sets it to null.
     */
    var mMqttClient: MqttAndroidClient? = null
    var mCallback: MqttCallback? = null
    var mConnectOpt: MqttConnectOptions? = null
    /**
     * Stays null until mqttConnet sets it to the formatted id. While it is null, connect() only
     * tries to load credentials from the cached user.
     */
    var mClientId: String? = null
    var mToken: String? = null
    var mUserName: String? = null
    /**
     * These are the last topics passed to subscribe(), kept so that connectComplete and the timer
     * task can resubscribe; mQos holds one QoS per topic.
     */
    var mTopics: Array<String>? = null
    var isDevicePage = false  //当前是否在设备页面
    /**
     * The setter is renamed on the JVM so it doesn't clash with setConfigDevice below, which has
     * the same JVM signature; the same applies to isConfigZone.
     */
    @set:JvmName("isConfigDeviceValue")
    var isConfigDevice = false//是否已经配网
    @set:JvmName("isConfigZoneValue")
    var isConfigZone = false
    fun setConfigDevice(value: Boolean) { isConfigDevice = value }
    fun setConfigZone(value: Boolean) { isConfigZone = value }
    var mUserId:String?=null
    var mDeviceId=""
    var mQos: IntArray? = null
    /**
     * A value of 0 means no stale-message check is pending. The timer task resets it to 0 after
     * one resubscribe attempt.
     */
    var lastReceieveSuccessTime: Long = 0//设备页面最后一次收到消息的时间
    var lastDeviceOffLineTime: Long = 0
    /**
     * Holds the foreground state as seen at the end of the previous publish(topic, payload), so
     * that method can detect a switch from background to foreground.
     */
    private var isAppForeground = false //app是否在前台
    /**
     * unsubscribe sets this and subscribe clears it. The timer task skips resubscribing while it
     * is true.
     */
    var isUnsubscribe = false
    var addCountId = 0

    /**
     * 数据埋点
     */

    val logPushBuilders = StringBuilder()
    val logReceieveBuilders = StringBuilder()
    val listTraceId: MutableList<TraceIdData> = mutableListOf()

    /**
     * Publishes at QoS 0. If the app was in the background at the last call and is now in the
     * foreground, it first resets lastDeviceOffLineTime. isAppForeground is updated afterwards, so
     * the next call compares against this one.
     */
    fun publish(topicName: String, payload: String) {
        if (!isAppForeground && AppStateUtils.isForeground()) {
            lastDeviceOffLineTime = System.currentTimeMillis()//从后台切到前台时刷新离线计时
        }
        publish(topicName, 0, payload)
        isAppForeground = AppStateUtils.isForeground()
    }

    fun publishByteArray(topicName: String, payload: ByteArray) {
        publishByteArray(topicName, 0, payload)
    }

    /**
     * The message is published without retain only when the client is connected. Otherwise it is
     * not sent and connect() starts instead, so the caller must publish again once the connection
     * is up.
     */
    fun publishByteArray(topicName: String, qos: Int, payload: ByteArray) {
        LogUtilsRobot.i(TAG, "发布： publish: topicName：$topicName ,payload:  ${payload.size}")
        // The file log records payload.toString(), which for a ByteArray is the array's type and
        // hash rather than its bytes.
        var logStr = "--->mqtt_publish数据:" + Gson().toJson(MqttLog(topicName, payload.toString())) + "\n"
        logStr = DateUtils.getTimeOfMill() + logStr
        FileLogUtils.writeMqttLog(logStr, mDeviceId)
        if (mMqttClient != null) {
            LogUtilsRobot.i(TAG, "发布： MqttClient状态: ：" + mMqttClient!!.isConnected)
        }
        if (isAlreadyConnected()) {
            val message = MqttMessage(payload)
            message.payload = payload
            message.qos = qos
            message.isRetained = false
            try {
                mMqttClient!!.publish(topicName, message, null, PublishByteArrayListener())
            } catch (e: MqttException) {
                LogUtilsRobot.i("MqttManager", "publish : $e")
            }
        } else {
            try {
                connect()
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The payload is sent as its UTF-8 bytes, the default charset of Kotlin's toByteArray(). When
     * disconnected, it behaves like the byte-array version.
     */
    fun publish(topicName: String, qos: Int, payload: String) {//payload: 消息体JSON String
        LogUtilsRobot.i(TAG, "MQTT发布： publish: topicName：$topicName ,payload:  $payload   ")
        var logStr = "--->mqtt_publish数据:" + Gson().toJson(MqttLog(topicName, payload)) + "\n"
        logStr = DateUtils.getTimeOfMill() + logStr
        FileLogUtils.writeMqttLog(logStr, mDeviceId)
        if (mMqttClient != null) {
            Log.i(TAG, "MQTT发布： MqttClient状态: ：" + mMqttClient!!.isConnected)
        }
        if (isAlreadyConnected()) {
            val message = MqttMessage(payload.toByteArray())
            message.payload = payload.toByteArray()
            message.qos = qos
            message.isRetained = false
            try {
                mMqttClient!!.publish(topicName, message, null, PublishListener())
            } catch (e: MqttException) {
                LogUtilsRobot.i("MqttManager", "publish : $e")
            }
        } else {
            try {
                connect()
            } catch (e: MqttException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The topics and QoS are stored before the connection check, so they are kept for later
     * resubscribing even when not connected. When connected, qos must be non-null and hold one
     * entry per topic. A null topic array only records null.
     */
    fun subscribe(topicName: Array<String>?, qos: IntArray?) {
        try {
            LogUtilsRobot.i(TAG, "subscribe: 订阅 topicName:" + Arrays.toString(topicName))
            isUnsubscribe = false
            mTopics = topicName
            mQos = qos
            topicName?.let {
                if (isAlreadyConnected()) {
                    LogUtilsRobot.i(TAG, "开始订阅  subscribe: topicName: $topicName")
                    mMqttClient!!.subscribe(topicName, qos, null, SubscribeListener(topicName, qos!!))
                } else {
                    connect()
                }
            }

        } catch (e: MqttException) {
            LogUtilsRobot.i("MqttManager", "subscribe : $e")
        }
    }

    /**
     * When disconnected this does nothing, and isUnsubscribe keeps its value. When connected, the
     * flag is set before the call so the timer task stops resubscribing; topicName must then be
     * non-null.
     */
    fun unsubscribe(topicName: Array<String>?) {
        LogUtilsRobot.i(TAG, "subscribe: 订阅 topicName:" + Arrays.toString(topicName))
        if (isAlreadyConnected()) {
            isUnsubscribe = true
            try {
                LogUtilsRobot.i(TAG, "取消订阅  unsubscribe: topicName: $topicName")
                mMqttClient!!.unsubscribe(topicName, null, UnsubscribeListener(topicName!!))
            } catch (e: MqttException) {
                LogUtilsRobot.i("MqttManager", "unsubscribe : $e")
            }
        }
    }


    /**
     * This callback is set on every client created in this object.
     */
    class MqttCallback : MqttCallbackExtended {

        /**
         * Resubscribes only on an automatic reconnect, because the clean session drops
         * subscriptions on the broker. A first connection, where reconnect is false, does nothing
         * here.
         */
        override fun connectComplete(reconnect: Boolean, serverURI: String) {
            LogUtilsRobot.i(TAG, "connectComplete: -->>reconnect: $reconnect , serverURI: $serverURI")
            if (reconnect && mTopics != null && mQos != null) {
                //重新订阅
                subscribe(mTopics, mQos)
            }
        }

        /**
         * Reconnects the current client when its clientId still matches mClientId; otherwise it
         * builds a new client for the stored id and server URL. Both paths reuse mConnectOpt,
         * which connect() must already have built.
         */
        override fun connectionLost(cause: Throwable) {
            LogUtilsRobot.i(TAG, "连接失败，重连")
            if (mMqttClient != null && mMqttClient!!.clientId == mClientId) {
                doClientConnection()
            } else {
                LogUtilsRobot.i(TAG, "连接失败，重连111")
                mMqttClient =
                    MqttAndroidClient(getAppContext(), Constant.MQTT_SERVER_URL, mClientId, MemoryPersistence())
                mMqttClient!!.setCallback(mCallback)
                doClientConnection()
            }

        }

        /**
         * Unless a device page is showing, messages are dropped entirely, with no parsing or
         * logging. Each message that is handled refreshes both timestamps, which keeps the timer
         * task from resubscribing.
         */
        override fun messageArrived(topic: String, message: MqttMessage) {
            if (!isDevicePage) return
            lastReceieveSuccessTime = System.currentTimeMillis()
            lastDeviceOffLineTime = System.currentTimeMillis()//app页面存在收到消息取消离线消息
            LogUtilsRobot.i(
                TAG, "收到MQTT消息 ---->>>$topic;qos:${message.qos};retained:${message.isRetained};--->message==" +
                        String(message.payload)
            )
            // The payload is decoded as UTF-8, the default charset for Kotlin's String(ByteArray).
            val str = String(message.payload)
            MqttMessageParser.parseMessage(topic, str)
            var logStr = "--->mqtt_receieve数据:" + Gson().toJson(MqttLog(topic, str))+"\n"
            logStr = DateUtils.getTimeOfMill()+logStr
            FileLogUtils.writeMqttLog(logStr, mDeviceId)

        }

        override fun deliveryComplete(token: IMqttDeliveryToken) {

        }

    }

    /**
     * Returns early when not connected, which leaves the timer task and the client untouched.
     * Otherwise it cancels the task, unregisters resources, waits 100 ms, then closes and
     * disconnects. Any exception still clears mMqttClient, so the next connect() builds a new
     * client.
     */
    fun disConnect() {
        if (!isAlreadyConnected()) {
            return
        }
        mqttTask?.cancel()
        try {
            mMqttClient?.unregisterResources()
            if (mMqttClient != null) {
                Thread.sleep(100)
                mMqttClient?.close()
                mMqttClient?.disconnect()
                mMqttClient = null
            }
        } catch (e: Exception) {
            mMqttClient = null
            LogUtilsRobot.i("info", "MqttDisConnectException==$e")
        }
    }

    /**
     * Works in stages that may each return early. Without a client id it goes through mqttConnet,
     * which sets the id and calls connect() again. Without a server URL it derives one and again
     * goes through mqttConnet. Only when both are present does it build the client and options.
     */
    fun connect() {
        LogUtilsRobot.i(TAG, "client connect  ${Constant.MQTT_SERVER_URL}")
        if (mClientId == null) {
            LogUtilsRobot.i(TAG, "client   connect no value and waiting....")
            val mUser = CacheUtil.getUser()
            if (mUser != null && mUser.auth != null) {
                // A cached user that has auth must also have mqToken. userId serves both as the
                // user name and as the base of the client id.
                mqttConnet(mUser.mqToken!!, mUser.userId, mUser.userId)
            }
            return
        }
        if (TextUtils.isEmpty(Constant.MQTT_SERVER_URL)) {
            LogUtilsRobot.i(TAG, "client connect MQTT_SERVER_URL 空空空....")
            var countryCode = CacheUtil.getCurrentCountryCode()
            if (countryCode == null) {
                countryCode = IotBase.getZone()
            }
            var urls = CacheUtil.getBaseUrl()
            if (urls != null) {
                // For example, country code "CHN" selects MQTT_ga, while any other code selects
                // MQTT. The chosen URL is then prefixed with MQTT_HEAD_PIN.
                val url = if (countryCode == "CHN") {
                    urls.MQTT_ga
                } else {
                    urls.MQTT
                }
                Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + url
            } else {
                // Without cached base URLs there is no server, so no connection is attempted.
                return
            }
            val mUser = CacheUtil.getUser()
            if (mUser != null && mUser.auth != null) {
                mqttConnet(mUser.mqToken!!, mUser.userId, mUser.userId)
            }
            return
        }
        if (mCallback == null) {
            mCallback = MqttCallback()
        }
        // A new client is needed whenever mClientId changes, because a Paho client's id is fixed
        // when the client is created.
        if (mMqttClient == null || mMqttClient!!.clientId != mClientId) {
            mMqttClient =
                MqttAndroidClient(getAppContext(), Constant.MQTT_SERVER_URL, mClientId, MemoryPersistence())
            mMqttClient!!.setCallback(mCallback)
        }
        // The options are rebuilt on every call, so the user name and token reflect the latest
        // mqttConnet.
        mConnectOpt = MqttConnectOptions()
        try {
            // If the SSL setup throws, the error is only printed and the options keep their
            // default socket factory.
            mConnectOpt!!.setSSLHostnameVerifier(SSLClient.getHostnameVerifier())
            mConnectOpt!!.setSocketFactory(SSLClient.initSslSocketFactorySingleBKS())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With automatic reconnect, Paho calls connectComplete with reconnect=true. The keep-alive
        // is 10 seconds and the connection timeout is 30 seconds.
        mConnectOpt!!.isAutomaticReconnect = true
        mConnectOpt!!.isCleanSession = true
        mConnectOpt!!.connectionTimeout = 30
        mConnectOpt!!.keepAliveInterval = 10
        mConnectOpt!!.userName = mUserName
        // With an empty token the options are built, but no connection starts.
        if (TextUtils.isEmpty(mToken)) {
            return
        }
        mConnectOpt!!.password = mToken!!.toCharArray()
        if (!mMqttClient!!.isConnected) {
            doClientConnection()
        }
    }

    /**
     * Appends the device's ANDROID_ID to the given id; for example, id 42 on a device with id abc
     * becomes 42_abc. If ANDROID_ID is empty, "Android" is used, or "Andipad" on a tablet.
     */
    fun createFormatClientId(clientId: String): String {
        var android_id =
            Settings.System.getString(getAppContext().contentResolver, Settings.Secure.ANDROID_ID)
        if (TextUtils.isEmpty(android_id)) {
            android_id = if (!FunctionUtils.isPad(getAppContext())) {
                "Android"
            } else {
                "Andipad"
            }
        }
        return "${clientId}_$android_id"
    }

    /**
     * Stores the credentials, formats the client id and connects. If anything throws, the id falls
     * back to "Android" followed by did with no separator, and no further connection is attempted
     * in this call.
     */
    fun mqttConnet(token: String?, uid: String?, did: String?) {
        mUserName = uid
        mToken = token
        mClientId = did
        LogUtilsRobot.i(TAG, "mqttCreateConnect: MQTT_SERVER_URL：${Constant.MQTT_SERVER_URL} ,mUserName ： $mUserName")
        try {
            mClientId = createFormatClientId(mClientId!!)
            LogUtilsRobot.i(TAG, "MQTT 连接   mqttConnet: ---->>> clientId: $mClientId")
            connect()
        } catch (e: Exception) {
            mClientId = "Android" + did
            LogUtilsRobot.i("MqttManager", "mqttConnet 异常 : $e")
        }
    }

    /**
     * The result of the connect arrives asynchronously in DoClientConnectionListener. A null
     * mConnectOpt throws inside the try block and is only printed.
     */
    fun doClientConnection() {
        if (mMqttClient != null) {
            //避免重复连接
            if (!mMqttClient!!.isConnected) {
                try {
                    val userName = mConnectOpt!!.userName
                    val url = mConnectOpt!!.serverURIs
                    LogUtilsRobot.i(TAG, "doClientConnection username=$userName url=${url}")
                    mMqttClient!!.connect(mConnectOpt, null, DoClientConnectionListener())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    //连接状态查询
    fun isAlreadyConnected(): Boolean {
        // Both a null client and any exception from isConnected count as not connected.
        try {
            return mMqttClient?.isConnected ?: false
        } catch (e: Exception) {
        }
        return false
    }
    /**
     * Holds the current periodic task. detectCycleMqttState replaces it and disConnect cancels it.
     */
    var mqttTask:MqConnectTimeTask?=null
    /**
     * The Timer is created once and reused for every later task.
     */
    private var mTimer:Timer?=null
    /**
     * On each run it reconnects when disconnected while the app is in the foreground. On a
     * connected device page, if the last message is at least 60 s old, it resubscribes once. For
     * example, with the last message at t=0, the first check at t≥60 s triggers one resubscribe.
     */
    class MqConnectTimeTask : TimerTask() {
        override fun run() {
            LogUtilsRobot.i(TAG, "MqttClient状态->" + isAlreadyConnected())
            if (!isAlreadyConnected() && AppStateUtils.isForeground()) {
                try {
                    connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (isAlreadyConnected() && isDevicePage) {
                if (System.currentTimeMillis() - lastReceieveSuccessTime >= 60 * 1000
                    && lastReceieveSuccessTime != 0L && mTopics!=null
                ) {
                    LogUtilsRobot.i(TAG, "MqConnectTimeTask---->>> topic=${mTopics}")
                    if (mTopics != null && mQos != null  && !isUnsubscribe
                        && AppStateUtils.isForeground()
                    ) {
                        subscribe(mTopics, mQos)
                    }
                    // This is reset even when the resubscribe was skipped, so no further check
                    // happens until a new message arrives.
                    lastReceieveSuccessTime = 0
                }
            }

        }
    }

    /**
     * Formatted once when the object is initialized; nothing in this object updates it afterwards.
     */
    var currentTime: String? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())
    /**
     * Scheduling runs on a new thread: the old task is cancelled, and a new one is scheduled on
     * the shared Timer with a 3 s delay and a 3 s period. A fresh task is created each time
     * because a cancelled TimerTask cannot be scheduled again.
     */
    fun detectCycleMqttState() {
        try {

            Thread {
                mqttTask?.cancel()
                mqttTask = null
                if (mqttTask == null) {
                    mqttTask = MqConnectTimeTask()
                }

                if (mTimer == null) {
                    mTimer = Timer()
                }
                mTimer?.schedule(mqttTask, 3000, 3 * 1000)
            }.start()

        } catch (e: Exception) {

        }
    }


}
