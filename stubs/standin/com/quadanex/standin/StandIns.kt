// Stand-in for the vendor's whole outside world as the app sees it: the addresses (the host names of
// Constant.ALL_SERVERS and of the TargetUrls the cloud hands out, all mapped to 127.0.0.1 by stubs/standin/hosts through
// -Djdk.net.hosts.file) and the start/stop of the cloud (HTTPS :443), the MQTT broker (TLS :8883) and the robot
// (MQTT client + set-up socket on 127.0.0.1:6008). Used by the tests and by the README's start command (main below).
package com.quadanex.standin

import java.io.File

/**
 * Derives every host name from SERVERS and targetUrls, and start builds one key store for them and
 * starts the cloud, the broker (which is given the cloud) and the robot in that order, parking a
 * stop Runnable in the system properties so that a later class loader stops these first.
 * bindRobotTo needs start to have run: it provisions the robot with a random four-character key
 * and the region's DEV_api and MQTT hosts, then confirms the bind with the cloud under that key.
 * stop removes only its own handle and shuts down the robot, the broker and the cloud.
 */
object StandIns {
    /** IotBase.tenantId before the domain answer, and IotBase.projectType, as the app sends them. */
    const val PLACEHOLDER_TENANT = "YOUR_TENANT_ID"
    const val APP_PROJECT_TYPE = "android_iot.karcher"
    /** The tenant the cloud hands out for the app (the AES key of every encrypted field derives from it). */
    const val TENANT_ID = "1592750086411554817"
    const val CLOUD_PORT = 443
    const val MQTT_PORT = 8883
    /** The robot's set-up socket (IotDev.robotDevPort; a run points IotDev.robotDevHost at 127.0.0.1). */
    const val SETUP_PORT = 6008

    /** Constant.ALL_SERVERS by host, to the region whose TargetUrls that server hands out. */
    val SERVERS = linkedMapOf("cn-server.example" to "cn", "eu-server.example" to "eu", "us-server.example" to "us", "test-cn-server.example" to "testcn")
    private const val DOMAIN = "standin.net"

    fun tenantOf(productModeCode: String) = if (productModeCode == APP_PROJECT_TYPE) TENANT_ID else null

    /** The TargetUrls JSON of a region (common/bean/TargetUrls.kt): host:port, no scheme; the API hosts end in ".net:443". */
    fun targetUrls(region: String) = linkedMapOf(
        "MQTT" to "mqtt.$region.$DOMAIN:$MQTT_PORT", "MQTT_ga" to "mqtt-ga.$region.$DOMAIN:$MQTT_PORT",
        "APP_api" to "app.$region.$DOMAIN:443", "APP_cdn" to "app-cdn.$region.$DOMAIN:443", "MAP_cdn" to "map-cdn.$region.$DOMAIN:443",
        "DEV_api" to "dev.$region.$DOMAIN:443", "DEV_ota" to "ota.$region.$DOMAIN:443", "APP_log" to "log.$region.$DOMAIN:443",
        "dev_log" to "devlog.$region.$DOMAIN:443", "APP_api_CDN" to "app-cdn.$region.$DOMAIN:443",
        "DEV_api_CDN" to "dev-cdn.$region.$DOMAIN:443", "DEV_ota_CDN" to "ota-cdn.$region.$DOMAIN:443")

    fun storageHost(region: String) = "storage.$region.$DOMAIN"
    fun ossHost(region: String) = "oss.$region.$DOMAIN"
    private val STORAGE_LABELS = setOf("storage", "oss", StandInCloud.BUCKET, "map-cdn")
    fun isStorageHost(host: String) = host.endsWith(".$DOMAIN") && host.substringBefore('.') in STORAGE_LABELS

    fun regionOfHost(host: String) = SERVERS[host] ?: host.removeSuffix(".$DOMAIN").split('.').lastOrNull()?.takeIf { it in SERVERS.values } ?: "eu"

    /** The region whose hosts serve a zone (ISO-3 country code, as IotBase.zone), by the app's own split. */
    fun regionOfDistrict(district: String) = when (district) {
        "CHN" -> "cn"; "USA", "CAN", "MEX" -> "us"; else -> "eu"
    }

    /** Every host name the app or the robot may be sent to; stubs/standin/hosts must map each of them. */
    fun allHostNames(): List<String> = SERVERS.keys.toList() + SERVERS.values.flatMap { r ->
        targetUrls(r).values.map { it.substringBefore(':') } + listOf(storageHost(r), ossHost(r), "${StandInCloud.BUCKET}.${ossHost(r)}")
    }.distinct()

    var cloud: StandInCloud? = null; private set
    var broker: StandInBroker? = null; private set
    var robot: StandInRobot? = null; private set

    /** Under Robolectric each sandbox has its own copy of this object; the one that holds the ports leaves a stop here. */
    private const val STOP_KEY = "com.quadanex.standin.stop"
    private val stopHandle = Runnable { stop() }

    /**
     * Brings up the cloud, the broker and one robot (not yet set up: it waits on its set-up socket). Idempotent; when
     * another class loader's stand-ins hold the ports (another Robolectric sandbox), those are stopped first.
     */
    @JvmStatic @Synchronized
    fun start(): StandIns {
        if (cloud != null) return this
        (System.getProperties()[STOP_KEY] as? Runnable)?.takeIf { it !== stopHandle }?.run()
        val ks = StandInTls.keystore(allHostNames())
        val c = StandInCloud(TENANT_ID, ks, CLOUD_PORT).also { it.start() }
        val b = StandInBroker(c, ks, MQTT_PORT).also { it.start() }
        cloud = c; broker = b
        robot = StandInRobot(StandInRobot.Identity(sn = "QX5ES2024000001", mac = "A4:C1:38:5E:20:11", productId = "1002",
            model = "Kaercher.KaercherRCV5Es", tenantId = TENANT_ID)).also { it.start(SETUP_PORT) }
        System.getProperties()[STOP_KEY] = stopHandle
        if (!hookAdded) { hookAdded = true; Runtime.getRuntime().addShutdownHook(Thread { stop() }) }
        return this
    }

    private var hookAdded = false

    /**
     * For tests whose subject is not the set-up itself: the robot gets what the app's set-up (jobs.md §4.5) would send it
     * for this user and region, registers with the cloud and comes online; then the bind is confirmed as the app's bind
     * step does. Returns the deviceId.
     */
    @JvmStatic
    fun bindRobotTo(userId: String, region: String = "eu", district: String = "GBR"): String {
        val r = robot ?: error("stand-ins not started")
        val urls = targetUrls(region)
        val key = (1..4).map { "abcdefghijklmnopqrstuvwxyz0123456789".random() }.joinToString("")
        val data = com.google.gson.JsonObject().apply {
            addProperty("pwd", "standin-wifi"); addProperty("ssid", "standin-home"); addProperty("key", key); addProperty("uid", userId)
            addProperty("http_host", urls.getValue("DEV_api").substringBefore(':'))
            addProperty("mqtt_host", urls.getValue("MQTT").substringBefore(':')); addProperty("mqtt_port", urls.getValue("MQTT").substringAfter(':').toInt())
            addProperty("district", district)
        }
        r.onRobot { provision(data) }
        return cloud!!.confirmBind(userId, key)["deviceId"] as String
    }

    @JvmStatic @Synchronized
    fun stop() {
        if (System.getProperties()[STOP_KEY] === stopHandle) System.getProperties().remove(STOP_KEY)
        robot?.stop(); robot = null
        broker?.stop(); broker = null
        cloud?.stop(); cloud = null
    }

    /** Runs the stand-ins alone until killed (on the test class path, with -Djdk.net.hosts.file=stubs/standin/hosts). */
    @JvmStatic
    fun main(args: Array<String>) {
        val hosts = File("stubs/standin/hosts")
        if (System.getProperty("jdk.net.hosts.file") == null && hosts.isFile) println("note: run with -Djdk.net.hosts.file=${hosts.absolutePath}")
        start()
        println("stand-ins up: cloud https://127.0.0.1:$CLOUD_PORT, MQTT ssl://127.0.0.1:$MQTT_PORT, robot set-up 127.0.0.1:$SETUP_PORT")
        Thread.currentThread().join()
    }
}
