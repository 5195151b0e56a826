// Stand-in for the vendor's MQTT broker (the cloud's EMQ): Moquette 0.17 in this JVM, TLS only on 127.0.0.1:8883
// (the app dials Constant.MQTT_HEAD_PIN "ssl://" + TargetUrls.MQTT). It lets in what the cloud issued: the app with
// username = userId and password = the login's EMQ_TOKEN, the robot with "dev_<sn>" and its device token; a user may
// use only the topics /mqtt/{productId}/{sn}/# of robots they own or that were shared with them; robots only their own.
package com.quadanex.standin

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.IAuthorizatorPolicy
import io.moquette.broker.subscriptions.Topic
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptConnectMessage
import io.moquette.interception.messages.InterceptConnectionLostMessage
import io.moquette.interception.messages.InterceptDisconnectMessage
import io.moquette.interception.messages.InterceptPublishMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import java.io.File
import java.util.Collections
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

class StandInBroker(private val cloud: StandInCloud, private val keystore: File, val port: Int = 8883) {
    private var server: Server? = null
    /** clientId -> username, and clientId -> topic filters, of the connected clients. */
    private val clients = ConcurrentHashMap<String, String>()
    private val subscriptions = ConcurrentHashMap<String, MutableSet<String>>()
    /** Every publish that went through the broker, "topic payload" (tests assert on what the app sent the robot). */
    val published: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())

    private val interceptor = object : AbstractInterceptHandler() {
        override fun getID() = "standin"
        override fun onConnect(msg: InterceptConnectMessage) {
            clients[msg.clientID] = msg.username ?: ""
            cloud.deviceOnline(msg.username, true)
        }
        override fun onDisconnect(msg: InterceptDisconnectMessage) = gone(msg.clientID, msg.username)
        override fun onConnectionLost(msg: InterceptConnectionLostMessage) = gone(msg.clientID, msg.username)
        override fun onSubscribe(msg: InterceptSubscribeMessage) {
            subscriptions.computeIfAbsent(msg.clientID) { ConcurrentHashMap.newKeySet() } += msg.topicFilter
        }
        override fun onPublish(msg: InterceptPublishMessage) {
            val bytes = ByteArray(msg.payload.readableBytes()).also { msg.payload.getBytes(msg.payload.readerIndex(), it) }
            published += msg.topicName to String(bytes)
            super.onPublish(msg)
        }
        override fun onSessionLoopError(error: Throwable) { println("[StandInBroker] $error") }
    }

    fun isConnected(username: String) = clients.containsValue(username)

    private fun gone(clientId: String, username: String?) {
        clients.remove(clientId); subscriptions.remove(clientId)
        if (clients.values.none { it == username }) cloud.deviceOnline(username, false)
    }

    @Synchronized fun start() {
        if (server != null) return
        val props = Properties().apply {
            setProperty("host", "127.0.0.1"); setProperty("port", "disabled"); setProperty("ssl_port", port.toString())
            setProperty("jks_path", keystore.absolutePath); setProperty("key_store_type", "pkcs12")
            setProperty("key_store_password", StandInTls.PASSWORD); setProperty("key_manager_password", StandInTls.PASSWORD)
            setProperty("allow_anonymous", "false"); setProperty("persistence_enabled", "false"); setProperty("telemetry_enabled", "false")
        }
        val auth = IAuthenticator { _, username, password -> cloud.mqttLogin(username, password?.let { String(it) }) }
        val policy = object : IAuthorizatorPolicy {
            override fun canWrite(topic: Topic, user: String?, client: String?) = cloud.mqttMayUse(user, topic.toString())
            override fun canRead(topic: Topic, user: String?, client: String?) = cloud.mqttMayUse(user, topic.toString())
        }
        server = Server().apply { startServer(MemoryConfig(props), listOf(interceptor), null, auth, policy) }
    }

    @Synchronized fun stop() {
        server?.stopServer(); server = null
        clients.clear(); subscriptions.clear()
    }

    fun connectedClients(): Map<String, String> = HashMap(clients)

    /** After a share or binding ends: drops the app clients that are subscribed to this robot but may no longer use it. */
    fun dropDeviceUsers(sn: String) {
        val s = server ?: return
        val victims = subscriptions.filter { (client, filters) ->
            val user = clients[client]
            user != null && !user.startsWith("dev_") && filters.any { it.split('/').getOrNull(3) == sn } && !cloud.mayUseDevice(user, sn)
        }.keys
        if (victims.isNotEmpty()) Thread { victims.forEach { s.disconnectClient(it) } }.start()
    }
}
