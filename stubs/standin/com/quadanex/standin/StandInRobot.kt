// Stand-in for the robot vacuum: its set-up socket (jobs.md §4.5: 20-byte little-endian header, ack frame with cmd 102,
// then the encrypted {sn,mac,productId} chunk), its registration of the bind key with the cloud, and its MQTT side
// (§4.2): prop.get/prop.set, service_invoke/{id}, OTA set/get, answered from its own state, which it changes as it
// works (cleaning in a simulated house, battery, maps and rooms, schedules, do-not-disturb, consumables, voice, OTA),
// posting event/property/post by itself and uploading its encrypted maps, plans and clean records to the cloud.
package com.quadanex.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.DataInputStream
import java.io.EOFException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import kotlin.math.atan2
import kotlin.math.hypot

class StandInRobot(val identity: Identity, @Volatile var timeScale: Double = 30.0, private val tickMillis: Long = 500) {
    data class Identity(val sn: String, val mac: String, val productId: String, val model: String, val tenantId: String,
                        val firmware: String = "1.0.1", val firmwareCode: Int = 101)

    /** Work modes as the app reads them (IotBase.isCleaning/isPause/isGoHome/getCleanMode): cleaning, paused, returning, done. */
    enum class Kind(val cleaning: Int, val paused: Int, val returning: Int, val done: Int) {
        AUTO(1, 4, 5, 0), EDGE(25, 27, 26, 29), MOP(36, 37, 38, 40), ZONE(30, 31, 32, 35), POINT(7, 9, 12, 14), DOCK(5, 5, 5, 0)
    }
    enum class Phase { CLEANING, PAUSED, RETURNING }
    class Job(val kind: Kind, val route: MutableList<FloatArray>, val rooms: List<Int>, val build: Boolean) {
        var phase = Phase.CLEANING
        var pausedFrom = Phase.CLEANING
        val covered = HashSet<Int>()
        val start = System.currentTimeMillis() / 1000
        var seconds = 0.0
        var resumeAfterCharge: Job? = null
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val worker = Executors.newSingleThreadScheduledExecutor { Thread(it, "standin-robot").apply { isDaemon = true } }

    // ---- state (touched on the worker thread only) ----
    val props = LinkedHashMap<String, Any?>()
    val maps = LinkedHashMap<Int, StandInMapData>()
    private var explore: StandInMapData? = null                   // the map being built or the unsaved one of a no-map clean
    val orders = mutableListOf<JsonObject>()
    private var ordersTimestamp = 0L
    private val preferences = HashMap<Int, LinkedHashMap<Int, MutableList<Any>>>()   // mapId -> roomId -> 9 fields
    private var zonePoints = listOf<Float>()
    private var pose = StandInHouse.charger.copyOf()
    private var job: Job? = null
    private var remote = false
    private var editing = 0                                         // work_mode 35 / 14 while the app edits zones / a spot
    private var pathBuffer = ArrayList<Float>()
    private val pathSinceStart = ArrayList<Float>()
    private var battery = 90.0
    private val wear = DoubleArray(4)                               // main_brush, side_brush, hypa, mop_life (minutes)
    private var ota = JsonObject().apply { addProperty("progress", "0"); addProperty("state", "idle") }
    private var voiceDownload = JsonObject()
    private var ticks = 0L
    private var lastPosted = mapOf<String, Any?>()
    private var lastOrderMinute = -1L

    // ---- cloud / set-up ----
    @Volatile var setup: JsonObject? = null; private set
    @Volatile var deviceId: String? = null; private set
    private var httpHost: String? = null
    private var mqttToken: String? = null
    private var mqtt: MqttClient? = null
    private var setupServer: ServerSocket? = null
    /** What the robot was sent over MQTT (topic, payload) and over its set-up socket (decrypted), in order; readers may iterate it while it grows. */
    val received: MutableList<Pair<String, String>> = CopyOnWriteArrayList()
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val topic = "/mqtt/${identity.productId}/${identity.sn}"
    private val mapDir = "${identity.tenantId}/${identity.model}/${identity.sn}/01-01-2022/map/temp/0046690461_${identity.sn}_"
    private val mapKey = StandInCrypto.mapKey(identity.sn, identity.productId, identity.mac)

    init { resetState() }

    private fun resetState() {
        props.clear(); maps.clear(); orders.clear(); preferences.clear(); explore = null; job = null; remote = false
        battery = 90.0; wear.fill(0.0); pose = StandInHouse.charger.copyOf()
        props.putAll(linkedMapOf("status" to 4, "fault" to 0, "mode" to 0, "wind" to 1, "water" to 1, "mop_route" to 0,
            "sweep_type" to 0, "repeat_state" to 0, "broken_clean" to 1, "custom_type" to 0, "work_mode" to 0,
            "cleaning_area" to 0, "cleaning_time" to 0, "current_map_id" to 0, "map_num" to 0, "build_map" to 0, "memory_map" to 1,
            "has_new_map" to 0, "charge_state" to 1, "quantity" to 90, "alarm" to 1, "volume" to 7, "voice_type" to 2, "language" to 2,
            "time_zone" to 0, "quiet_is_open" to 0, "quiet_begin_time" to 22 * 60, "quiet_end_time" to 8 * 60,
            "quiet_status" to linkedMapOf("quieting" to 0, "begin_time" to 22 * 60, "end_time" to 8 * 60),
            "order_total" to linkedMapOf("total" to 0, "enable" to 0),
            "main_brush" to 0, "side_brush" to 0, "hypa" to 0, "mop_life" to 0, "tank_state" to 1, "cloth_state" to 1,
            "tank_shake" to 0, "shake_shift" to 0, "electrolysis" to 0, "station_act" to 0, "back_to_wash" to 0,
            "break_charging" to 0, "dust_action" to 0, "sound" to 0,
            "firmware" to identity.firmware, "firmware_code" to identity.firmwareCode.toString(),
            "privacy" to linkedMapOf("ai_recognize" to 0, "dirt_recognize" to 0, "pet_recognize" to 0, "carpet_turbo" to 1,
                "carpet_avoid" to 0, "carpet_show" to 1, "auto_upgrade" to 0, "map_uploads" to 0, "record_uploads" to 0),
            "net_status" to linkedMapOf("rssi" to -52, "loss" to 0, "ping" to 12, "ip" to "192.168.1.57", "mac" to identity.mac)))
    }

    /** Runs on the robot's thread and waits for the result (tests read and change the robot this way). */
    fun <T> onRobot(block: StandInRobot.() -> T): T = worker.submit(Callable { block() }).get(10, TimeUnit.SECONDS)

    fun prop(name: String): Any? = onRobot { props[name] }

    // ---- lifecycle ----
    fun start(setupPort: Int) {
        if (setupServer != null) return
        setupServer = ServerSocket(setupPort, 5, InetAddress.getByName("127.0.0.1")).also { ss ->
            Thread({ while (!ss.isClosed) runCatching { val s = ss.accept(); Thread({ serveSetup(s) }, "standin-robot-setup").apply { isDaemon = true }.start() } },
                "standin-robot-accept").apply { isDaemon = true }.start()
        }
        worker.scheduleAtFixedRate({ runCatching { tick() }.onFailure { it.printStackTrace() } }, tickMillis, tickMillis, TimeUnit.MILLISECONDS)
    }

    fun stop() {
        runCatching { setupServer?.close() }; setupServer = null
        runCatching { worker.submit { disconnectMqtt() }.get(5, TimeUnit.SECONDS) }
        worker.shutdownNow()
    }

    // ---- set-up socket (the robot's hotspot, §4.5) ----
    private fun frame(cmd: Int, len: Int): ByteArray = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN)
        .putInt(HEAD_FLAG).putInt(0).putInt(cmd).putInt(len).putInt(0).array()

    private fun serveSetup(socket: Socket) = socket.use { s ->
        val input = DataInputStream(s.getInputStream())
        val out = s.getOutputStream()
        var answered = false
        while (true) {
            val head = ByteArray(20)
            try { input.readFully(head) } catch (e: EOFException) { break } catch (e: java.io.IOException) { break }
            val bb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN)
            val flag = bb.int; bb.int; val cmd = bb.int; val len = bb.int
            if (flag != HEAD_FLAG || len !in 0..65536) { events += "setup: bad header ${head.joinToString(" ") { "%02x".format(it) }}"; break }
            val payload = ByteArray(len).also { input.readFully(it) }
            if (cmd != CMD_WRITE) continue
            val json = runCatching { JsonParser.parseString(StandInCrypto.decrypt(identity.tenantId, String(payload))).asJsonObject }.getOrNull()
            if (json == null) { events += "setup: payload not readable with the tenant key"; continue }
            received += "setup" to json.toString()
            out.write(frame(CMD_ACK, 0)); out.flush()
            if (!answered) {
                answered = true
                Thread.sleep(300)          // a separate chunk: the app decrypts a whole chunk of more than 20 bytes
                val me = gson.toJson(linkedMapOf("sn" to identity.sn, "mac" to identity.mac, "productId" to identity.productId))
                out.write(StandInCrypto.encrypt(identity.tenantId, me).toByteArray()); out.flush()
                worker.execute { provision(json) }
            }
        }
    }

    /** What the robot does with the set-up data: joins the Wi-Fi, registers the bind key with the cloud, connects MQTT. */
    fun provision(setupData: JsonObject, attempt: Int = 1) {
        if (setupData == setup && isOnline && attempt == 1) return         // the same set-up again (the app reconnected)
        setup = setupData
        val host = setupData["http_host"]?.asString ?: return run { events += "setup: no http_host" }
        httpHost = host
        val key = setupData["key"].asString; val uid = setupData["uid"].asString
        val sign = StandInCrypto.md5Hex(identity.sn + identity.mac + identity.productId + key + StandInCrypto.md5Bit16(identity.tenantId))
        val answer = runCatching {
            http("POST", "https://$host/device-api/register", gson.toJson(linkedMapOf("sn" to identity.sn, "mac" to identity.mac,
                "productId" to identity.productId, "bindKey" to key, "uid" to uid, "district" to setupData["district"]?.asString,
                "firmware" to props["firmware"], "firmwareCode" to props["firmware_code"], "sign" to sign)).toByteArray())
        }.getOrElse { JsonObject().apply { addProperty("code", -1); addProperty("msg", it.toString()) } }
        if (answer["code"]?.asInt != 0) {
            events += "register failed ($attempt): ${answer["msg"]}"
            if (attempt < 10) worker.schedule({ provision(setupData, attempt + 1) }, 1, TimeUnit.SECONDS)
            return
        }
        val r = answer.getAsJsonObject("result")
        deviceId = r["deviceId"].asString; mqttToken = r["mqttToken"].asString
        events += "registered as $deviceId with bind key $key"
        connectMqtt(setupData["mqtt_host"].asString, setupData["mqtt_port"].asInt, r["mqttUser"].asString)
    }

    private fun connectMqtt(host: String, port: Int, user: String) {
        disconnectMqtt()
        val client = MqttClient("ssl://$host:$port", user, MemoryPersistence())
        client.setCallback(object : MqttCallbackExtended {
            override fun connectComplete(reconnect: Boolean, serverURI: String) = worker.execute {
                runCatching { client.subscribe(SUBSCRIPTIONS.map { topic + it }.toTypedArray(), IntArray(SUBSCRIPTIONS.size)) }
                    .onFailure { events += "subscribe failed: $it" }
                postProperties(full = true)
            }
            override fun connectionLost(cause: Throwable?) { events += "mqtt lost: $cause" }
            override fun messageArrived(t: String, message: MqttMessage) {
                val text = String(message.payload)
                received += t to text
                worker.execute { runCatching { onMessage(t, text) }.onFailure { events += "mqtt handling failed: $it"; it.printStackTrace() } }
            }
            override fun deliveryComplete(token: IMqttDeliveryToken?) {}
        })
        val options = MqttConnectOptions().apply {
            userName = user; password = mqttToken!!.toCharArray(); socketFactory = StandInTls.clientContext().socketFactory
            isHttpsHostnameVerificationEnabled = false; isAutomaticReconnect = true; isCleanSession = true; keepAliveInterval = 20
        }
        mqtt = client
        runCatching { client.connect(options) }.onFailure {
            events += "mqtt connect failed: $it"
            worker.schedule({ if (mqtt === client && !client.isConnected) connectMqtt(host, port, user) }, 2, TimeUnit.SECONDS)
        }
    }

    private fun disconnectMqtt() {
        mqtt?.let { c -> runCatching { if (c.isConnected) c.disconnect(1000) }; runCatching { c.close(true) } }
        mqtt = null
    }

    val isOnline get() = mqtt?.isConnected == true

    private fun publish(t: String, payload: Any) {
        val c = mqtt ?: return
        if (!c.isConnected) return
        runCatching { c.publish(t, MqttMessage(gson.toJson(payload).toByteArray()).apply { qos = 0 }) }
    }

    private fun http(method: String, url: String, body: ByteArray? = null, binary: Boolean = false): JsonObject {
        val c = URL(url).openConnection() as HttpURLConnection
        (c as? HttpsURLConnection)?.apply { sslSocketFactory = StandInTls.clientContext().socketFactory; hostnameVerifier = StandInTls.anyHost }
        c.requestMethod = method; c.connectTimeout = 10_000; c.readTimeout = 20_000
        c.setRequestProperty("sn", identity.sn); mqttToken?.let { c.setRequestProperty("authorization", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (binary) "application/octet-stream" else "application/json;charset=UTF-8")
            c.outputStream.use { it.write(body) }
        }
        val code = c.responseCode
        val text = (if (code < 400) c.inputStream else c.errorStream)?.use { String(it.readBytes()) } ?: ""
        return if (binary || text.isEmpty() || !text.trimStart().startsWith("{")) JsonObject().apply { addProperty("code", if (code in 200..299) 0 else code) }
        else JsonParser.parseString(text).asJsonObject
    }

    private fun download(url: String): ByteArray {
        val c = URL(url).openConnection() as HttpURLConnection
        (c as? HttpsURLConnection)?.apply { sslSocketFactory = StandInTls.clientContext().socketFactory; hostnameVerifier = StandInTls.anyHost }
        c.connectTimeout = 10_000; c.readTimeout = 20_000
        check(c.responseCode == 200) { "GET $url: ${c.responseCode}" }
        return c.inputStream.use { it.readBytes() }
    }

    /** Puts an object into the robot's folder on the cloud storage (sealed with its map key). */
    private fun upload(dir: String, plain: ByteArray): Boolean = runCatching {
        val host = httpHost ?: return false
        val g = http("POST", "https://$host/device-api/storage/grant", gson.toJson(mapOf("dir" to dir)).toByteArray())
        check(g["code"].asInt == 0) { "grant: ${g["msg"]}" }
        http("PUT", g["result"].asString, StandInCrypto.sealObject(mapKey, plain), binary = true)["code"].asInt == 0
    }.getOrElse { events += "upload $dir failed: $it"; false }

    // ---- MQTT requests ----
    private fun onMessage(t: String, text: String) {
        val req = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val msgId = req["msgId"]?.takeUnless { it.isJsonNull }?.asString ?: System.currentTimeMillis().toString()
        val params = listOf("params", "args", "data").firstNotNullOfOrNull { req[it]?.takeIf { p -> p.isJsonObject }?.asJsonObject } ?: JsonObject()
        val path = t.removePrefix(topic)
        fun reply(replyTopic: String, code: Int, data: Any?) = publish(topic + replyTopic, linkedMapOf("msgId" to msgId, "code" to code, "data" to (data ?: emptyMap<String, Any>())))
        when {
            path == "/thing/service/property/get" -> {
                val names = params.getAsJsonArray("property")?.map { it.asString }?.takeIf { it.isNotEmpty() } ?: props.keys.toList()
                refresh()
                reply("/thing/service/property/get_reply", 0, names.filter { props.containsKey(it) }.associateWith { props[it] })
            }
            path == "/thing/service/property/set" -> {
                val (code, applied) = setProperties(params)
                reply("/thing/service/property/set_reply", code, applied)
                if (code == 0) postProperties(full = false)
            }
            path.startsWith("/thing/service_invoke/") -> {
                val id = path.substringAfterLast('/')
                val (code, data) = runCatching { service(id, params) }.getOrElse { 1 to mapOf("error" to it.toString()) }
                if (id != "set_direction") reply("/thing/service_invoke_reply/$id", code, data)
                postProperties(full = false)
            }
            path == "/ota/service/upgrade/set" -> { val code = startOta(params); reply("/ota/service/upgrade/set_reply", code, null) }
            path == "/ota/service/upgrade/get" -> reply("/ota/service/upgrade/get_reply", 0, ota)
        }
    }

    private fun int(p: JsonObject, name: String): Int? = p[name]?.takeUnless { it.isJsonNull }?.let { runCatching { it.asDouble.toInt() }.getOrNull() }
    private fun ints(p: JsonObject, name: String): List<Int> = p[name]?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { runCatching { it.asDouble.toInt() }.getOrNull() } ?: emptyList()
    private fun floats(p: JsonObject, name: String): List<Float> = p[name]?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { runCatching { it.asFloat }.getOrNull() } ?: emptyList()

    private val ranges = mapOf("mode" to 0..2, "wind" to 0..3, "water" to 0..2, "mop_route" to 0..1, "alarm" to 0..1, "volume" to 0..100,
        "repeat_state" to 0..1, "broken_clean" to 0..1, "language" to 0..30, "voice_type" to 1..30, "time_zone" to -50400..50400)

    /** prop.set: every key the robot knows, with range checks; 0 and the applied values, or 2 when a value is out of range. */
    private fun setProperties(p: JsonObject): Pair<Int, Map<String, Any?>> {
        val applied = LinkedHashMap<String, Any?>()
        for ((k, v) in p.entrySet()) {
            when {
                k == "privacy" && v.isJsonObject -> {
                    @Suppress("UNCHECKED_CAST") val privacy = props["privacy"] as MutableMap<String, Any?>
                    for ((pk, pv) in v.asJsonObject.entrySet()) if (pk in privacy) {
                        val n = runCatching { pv.asInt }.getOrNull()?.takeIf { it in 0..1 } ?: return 2 to mapOf("key" to "privacy.$pk")
                        privacy[pk] = n
                    }
                    applied[k] = privacy
                }
                k == "auto_upgrade" -> { @Suppress("UNCHECKED_CAST") (props["privacy"] as MutableMap<String, Any?>)["auto_upgrade"] = v.asInt; applied[k] = v.asInt }
                k == "sweep_type" -> {
                    val n = v.asInt
                    if (n !in listOf(0, 2, 5)) return 2 to mapOf("key" to k)
                    if (n != 5 && job?.kind?.let { it != Kind.DOCK } == true) stopAll()   // a mode change stops the cleaning task
                    props[k] = n; applied[k] = n; editing = 0                          // the app closes its editor
                    if (n == 5 && job == null) { remote = true; setCharging(false) }
                    if (n != 5 && remote) remote = false
                }
                k in ranges -> {
                    val n = runCatching { v.asInt }.getOrNull()?.takeIf { it in ranges.getValue(k) } ?: return 2 to mapOf("key" to k)
                    props[k] = n; applied[k] = n
                }
                k in WEAR_KEYS -> { wear[WEAR_KEYS.indexOf(k)] = v.asDouble; applied[k] = v.asInt }
            }
        }
        refresh()
        return 0 to applied
    }

    private fun mapInfo(type: Int, id: Int, ts: Long, extra: Map<String, Any?> = emptyMap()) =
        linkedMapOf<String, Any?>("mapType" to type, "mapId" to id, "timestamp" to ts, "map_type" to type, "map_id" to id) + extra

    private val currentMap get() = maps[props["current_map_id"] as Int]

    /** A map of the whole house saved as if built earlier (tests that start from saved maps; run it on the robot's thread). */
    fun saveMap(name: String): Int {
        val id = (1..99).first { it !in maps }
        maps[id] = StandInMapData(id, name).apply { StandInHouse.world.copyInto(grid); segment() }
        if (currentMap == null) props["current_map_id"] = id
        props["map_num"] = maps.size
        return id
    }

    /** One service_invoke/{id}: the reply's code and data. */
    private fun service(id: String, p: JsonObject): Pair<Int, Any?> {
        val ctrl = int(p, "ctrl_value")
        return when (id) {
            "set_room_clean" -> when (ctrl) {
                1 -> startOrResume(kindForClean(), ints(p, "room_ids"))
                2, 3 -> pause()
                0 -> { stopAll(); 0 to null }
                else -> 2 to null
            }
            "start_recharge" -> {
                job?.takeIf { it.phase != Phase.RETURNING && it.kind != Kind.DOCK }?.let { finishRecord(it, complete = false) }
                goHome(); 0 to null
            }
            "stop_recharge" -> { if (job?.kind == Kind.DOCK || job?.phase == Phase.RETURNING) job = null; refresh(); 0 to null }
            "set_zone_points" -> {
                val pts = floats(p, "zone_points")
                if (pts.isEmpty() || pts.size % 4 != 0) 2 to null else { zonePoints = pts; 0 to null }
            }
            "set_zone_clean" -> when (ctrl) {
                1 -> if (job?.kind == Kind.ZONE && job?.phase == Phase.PAUSED) resume() else startZone()
                2 -> pause(); 0 -> { stopAll(); 0 to null }; else -> 2 to null
            }
            "start_point_clean" -> {
                val tp = floats(p, "target_point")
                if (tp.size < 2 || tp[0] == 1100f) 2 to null else startJob(Job(Kind.POINT, spotRoute(tp[0], tp[1]).toMutableList(), emptyList(), false))
            }
            "set_point_clean" -> when (ctrl) { 1 -> resume(); 2 -> pause(); 0 -> { stopAll(); 0 to null }; else -> 2 to null }
            "build_map" -> if (maps.size >= 5) 3 to null else { props["build_map"] = if (ctrl == 0) 0 else 1; 0 to null }
            "upload_by_maptype" -> {
                val type = int(p, "map_type") ?: 0
                val m = (if (job?.build == true || currentMap == null) explore else currentMap) ?: StandInMapData(0, "")
                if (job == null && type in 1..2) editing = if (type == 2) 35 else 14    // the app opens its zone / spot editor
                if (!uploadMap(m, if (type == 0) 1 else 2, type)) 1 to null else 0 to mapInfo(type, m.id, m.timestamp)
            }
            "upload_by_mapid" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                if (!uploadMap(m, 2, 3)) 1 to null else 0 to mapInfo(3, m.id, m.timestamp)
            }
            "get_map_list" -> 0 to mapOf("map_list" to maps.values.map { mapOf("id" to it.id, "name" to it.name, "cur" to (it.id == props["current_map_id"])) })
            "rename_map" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                val name = p["map_name"]?.asString?.trim().orEmpty()
                if (name.isEmpty() || name.length > 24) 2 to null else { m.name = name; m.touch(); 0 to null }
            }
            "set_cur_map" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                if (job != null) return 4 to null
                props["current_map_id"] = m.id; 0 to null
            }
            "del_map" -> {
                val m = maps.remove(int(p, "map_id")) ?: return 1 to null
                preferences.remove(m.id)
                if (props["current_map_id"] == m.id) props["current_map_id"] = maps.keys.firstOrNull() ?: 0
                props["map_num"] = maps.size; 0 to null
            }
            "arrange_room" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                if (!m.merge(ints(p, "room_ids"))) 2 to mapInfo(3, m.id, m.timestamp)
                else { preferences[m.id]?.keys?.retainAll(m.rooms.keys); uploadMap(m, 2, 3); 0 to mapInfo(3, m.id, m.timestamp) }
            }
            "split_room" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                val pts = floats(p, "split_points")
                val room = int(p, "room_id") ?: return 2 to null
                val result = if (pts.size < 4) 111102 else m.split(room, pts[0], pts[1], pts[2], pts[3])
                if (result == 0) uploadMap(m, 2, 3)
                0 to mapInfo(3, m.id, m.timestamp, mapOf("result" to result))
            }
            "rename_room" -> {
                val m = maps[int(p, "map_id")] ?: return 1 to null
                val r = m.rooms[int(p, "room_id")] ?: return 2 to null
                val name = p["room_name"]?.asString?.trim().orEmpty()
                if (name.isEmpty() || name.length > 24) return 2 to null
                r.name = name; preferences[m.id]?.get(r.id)?.set(1, name); m.touch(); uploadMap(m, 2, 3)
                0 to mapInfo(3, m.id, m.timestamp)
            }
            "set_virtual_wall" -> {
                val m = currentMap ?: return 1 to null
                m.virwall = p.getAsJsonArray("virwall") ?: JsonArray(); m.touch(); uploadMap(m, 2, 3); 0 to null
            }
            "get_preference" -> {
                val m = maps[int(p, "map_id")] ?: currentMap ?: return 1 to null
                val prefs = prefsOf(m)
                0 to linkedMapOf("prefer_on" to props["custom_type"], "material" to prefs.values.map { listOf(it[0], it[2]) }, "room" to prefs.values.toList())
            }
            "set_preference_type" -> { val t = int(p, "prefer_type") ?: return 2 to null; props["custom_type"] = t; 0 to null }
            "set_preference" -> {
                val m = maps[int(p, "map_id")] ?: currentMap ?: return 1 to null
                val prefs = prefsOf(m)
                p.getAsJsonArray("room_preference")?.forEach { row ->
                    val a = row.asJsonArray
                    val rid = a[0].asDouble.toInt()
                    if (rid in m.rooms && a.size() >= 9) prefs[rid] = mutableListOf(rid, a[1].asString, a[2].asInt, a[3].asInt, a[4].asInt, a[5].asInt, a[6].asInt, a[7].asInt, a[8].asInt)
                }
                int(p, "prefer_type")?.let { props["custom_type"] = it }
                0 to null
            }
            "erase_preference" -> {
                val m = maps[int(p, "map_id")] ?: currentMap ?: return 1 to null
                val ids = ints(p, "erase_ids").ifEmpty { m.rooms.keys.toList() }
                val prefs = prefsOf(m)
                ids.forEach { rid -> m.rooms[rid]?.let { prefs[rid] = defaultPref(rid, it.name) } }
                0 to null
            }
            "get_order" -> 0 to mapOf("order_data_lite" to linkedMapOf("enable" to if (orders.any { it["enable"]?.asInt == 1 }) 1 else 0,
                "timestamp" to ordersTimestamp, "total" to orders.size))
            "add_order" -> {
                val oid = int(p, "id") ?: int(p, "order_id") ?: return 2 to null
                if ((int(p, "hour") ?: -1) !in 0..23 || (int(p, "minute") ?: -1) !in 0..59) return 2 to null
                val i = orders.indexOfFirst { it["id"].asInt == oid }
                val o = p.deepCopy().apply { addProperty("id", oid) }
                if (i >= 0) orders[i] = o else if (orders.size >= 10) return 3 to null else orders += o
                ordersChanged(); 0 to null
            }
            "del_order" -> {
                val oid = int(p, "id") ?: int(p, "order_id") ?: return 2 to null
                if (!orders.removeIf { it["id"].asInt == oid }) 1 to null else { ordersChanged(); 0 to null }
            }
            "set_quiet_time" -> {
                val open = int(p, "is_open") ?: return 2 to null
                val b = int(p, "quiet_begin_time") ?: props["quiet_begin_time"] as Int
                val e = int(p, "quiet_end_time") ?: props["quiet_end_time"] as Int
                if (b !in 0..1439 || e !in 0..1439) return 2 to null
                props["quiet_is_open"] = open; props["quiet_begin_time"] = b; props["quiet_end_time"] = e; refresh(); 0 to null
            }
            "find_device" -> { events += "find_device: beep"; 0 to null }
            "set_calibration" -> if (props["charge_state"] == 1) 5 to null else { events += "calibrated"; 0 to null }
            "reset_consumable" -> {
                val c = int(p, "consumable") ?: return 2 to null
                if (c !in 1..4) return 2 to null
                wear[c - 1] = 0.0; refresh(); 0 to null
            }
            "reset_map" -> { stopAll(); maps.clear(); preferences.clear(); explore = null; props["current_map_id"] = 0; props["map_num"] = 0; 0 to null }
            "reset_factory" -> { worker.schedule({ factoryReset() }, 300, TimeUnit.MILLISECONDS); 0 to null }
            "set_direction" -> {
                if (!remote) return 4 to null
                val step = 30f
                when (int(p, "direction")) {
                    1 -> moveBy(step); 4 -> moveBy(-step); 2 -> pose[2] = (pose[2] + 30f) % 360f; 3 -> pose[2] = (pose[2] + 330f) % 360f
                }
                0 to null
            }
            "download_voice_type" -> {
                val type = int(p, "type") ?: return 2 to null
                val url = p["file_url"]?.asString ?: return 2 to null
                val md5 = p["file_md5"]?.asString.orEmpty()
                voiceDownload = JsonObject().apply { addProperty("name", p["file_name"]?.asString ?: ""); addProperty("isSelect", false); addProperty("type", type); addProperty("progress", 0) }
                Thread({ downloadVoice(type, url, md5) }, "standin-robot-voice").apply { isDaemon = true }.start()
                0 to mapOf("type" to type)
            }
            "get_voice_download" -> 0 to voiceDownload
            "cur_robot_point" -> 0 to mapOf("x" to pose[0], "y" to pose[1], "phi" to pose[2])
            "cur_charge_point" -> 0 to mapOf("x" to StandInHouse.charger[0], "y" to StandInHouse.charger[1], "phi" to StandInHouse.charger[2])
            else -> 404 to mapOf("error" to "unknown service $id")
        }
    }

    private fun defaultPref(rid: Int, name: String): MutableList<Any> = mutableListOf(rid, name, 0, 1, 1, 1, 0, 0, 0)
    private fun prefsOf(m: StandInMapData) = preferences.getOrPut(m.id) { LinkedHashMap() }.also { prefs ->
        prefs.keys.retainAll(m.rooms.keys)
        m.rooms.values.forEach { r -> prefs.getOrPut(r.id) { defaultPref(r.id, r.name) } }
    }

    private fun ordersChanged() {
        ordersTimestamp = maxOf(ordersTimestamp + 1, System.currentTimeMillis() / 1000)
        props["order_total"] = linkedMapOf("total" to orders.size, "enable" to if (orders.any { it["enable"]?.asInt == 1 }) 1 else 0)
        val plan = JsonObject().apply { add("order_data", JsonArray().also { a -> orders.forEach { a.add(it) } }); addProperty("timestamp", ordersTimestamp) }
        upload(mapDir + "3", plan.toString().toByteArray())
    }

    private fun uploadMap(m: StandInMapData, index: Int, type: Int): Boolean {
        @Suppress("UNCHECKED_CAST")
        if ((props["privacy"] as Map<String, Any?>)["map_uploads"] == 1) return false
        return upload(mapDir + index, m.encode(type, pose, if (index == 1) pathSinceStart else emptyList(), job?.build == true))
    }

    // ---- work ----
    private fun kindForClean() = when {
        props["mode"] == 2 -> Kind.MOP
        props["sweep_type"] == 2 -> Kind.EDGE
        else -> Kind.AUTO
    }

    private fun startOrResume(kind: Kind, rooms: List<Int>): Pair<Int, Any?> {
        val j = job
        if (j != null && j.phase == Phase.PAUSED && j.kind != Kind.DOCK && rooms.isEmpty()) return resume()
        if (j != null && j.phase == Phase.CLEANING) return 0 to null          // a resent start: already at it
        val map = currentMap
        val build = props["build_map"] == 1 || map == null
        if (build && map == null || props["build_map"] == 1) explore = StandInMapData(0, "").also { it.reveal(pose[0], pose[1]) }
        val plan = (if (build) explore!! else map!!).lanes(if (build) emptyList() else rooms)
        if (plan.isEmpty()) return 2 to null
        return startJob(Job(kind, plan.toMutableList(), rooms, props["build_map"] == 1))
    }

    private fun startZone(): Pair<Int, Any?> {
        if (zonePoints.isEmpty()) return 2 to null
        val route = ArrayList<FloatArray>()
        val step = if (zonePoints.size % 8 == 0) 8 else 4
        zonePoints.chunked(step).forEach { z ->
            val xs = z.filterIndexed { i, _ -> i % 2 == 0 }; val ys = z.filterIndexed { i, _ -> i % 2 == 1 }
            var y = ys.min() + 15f; var flip = false
            while (y <= ys.max() - 15f) {
                val a = floatArrayOf(xs.min() + 15f, y); val b = floatArrayOf(xs.max() - 15f, y)
                if (flip) { route += b; route += a } else { route += a; route += b }
                flip = !flip; y += 30f
            }
        }
        if (route.isEmpty()) return 2 to null
        return startJob(Job(Kind.ZONE, route, emptyList(), false))
    }

    private fun startJob(j: Job): Pair<Int, Any?> {
        if (props["status"] == 8) return 6 to null
        if (job?.let { it.phase == Phase.CLEANING && it.kind == j.kind } == true) return 0 to null     // a resent start
        if (battery < 10) return 7 to null
        remote = false; editing = 0; job = j; pathSinceStart.clear(); setCharging(false)
        if (j.build) props["fault"] = 2111
        props["cleaning_area"] = 0; props["cleaning_time"] = 0
        refresh(); return 0 to null
    }

    private fun pause(): Pair<Int, Any?> {
        val j = job ?: return 0 to null
        if (j.phase != Phase.PAUSED) { j.pausedFrom = j.phase; j.phase = Phase.PAUSED }
        refresh(); return 0 to null
    }

    private fun resume(): Pair<Int, Any?> {
        val j = job ?: return startOrResume(kindForClean(), emptyList())
        if (j.phase == Phase.PAUSED) j.phase = j.pausedFrom
        refresh(); return 0 to null
    }

    private fun stopAll() {
        job?.let { if (it.phase != Phase.RETURNING && it.kind != Kind.DOCK) finishRecord(it, complete = false) }
        job = null; remote = false; props["sweep_type"] = if (props["sweep_type"] == 5) 0 else props["sweep_type"]
        if (props["fault"] == 2111) props["fault"] = 0
        props["build_map"] = 0
        refresh()
    }

    private fun goHome(resume: Job? = null) {
        remote = false
        job = Job(resume?.kind ?: job?.kind?.takeIf { it != Kind.DOCK } ?: Kind.DOCK, mutableListOf(StandInHouse.charger.copyOf()), emptyList(), false)
            .apply { phase = Phase.RETURNING; resumeAfterCharge = resume }
        if (resume == null && props["fault"] == 2111) props["fault"] = 0
        refresh()
    }

    private fun setCharging(on: Boolean) { props["charge_state"] = if (on) 1 else 0 }

    private fun moveBy(d: Float) {
        val rad = Math.toRadians(pose[2].toDouble())
        val nx = pose[0] + (d * Math.cos(rad)).toFloat(); val ny = pose[1] + (d * Math.sin(rad)).toFloat()
        val gx = (nx / StandInHouse.CELL).toInt(); val gy = (ny / StandInHouse.CELL).toInt()
        if (gx in 0 until StandInHouse.W && gy in 0 until StandInHouse.H && StandInHouse.world[gy * StandInHouse.W + gx].toInt() == 2) {
            pose[0] = nx; pose[1] = ny; setCharging(false); pathBuffer.addAll(listOf(nx, ny, pose[2], 1f))
        }
    }

    private fun tick() {
        ticks++
        val dt = tickMillis / 1000.0 * timeScale
        val j = job
        if (props["status"] != 8 && j != null && j.phase != Phase.PAUSED) {
            var budget = (SPEED * dt).toFloat()
            while (budget > 0 && j.route.isNotEmpty()) {
                val target = j.route[0]
                val d = distance(pose, target)
                if (d <= budget) { pose[0] = target[0]; pose[1] = target[1]; budget -= d; j.route.removeAt(0); trace(j) }
                else {
                    pose[2] = Math.toDegrees(atan2((target[1] - pose[1]).toDouble(), (target[0] - pose[0]).toDouble())).toFloat().let { (it + 360f) % 360f }
                    pose[0] += (target[0] - pose[0]) / d * budget; pose[1] += (target[1] - pose[1]) / d * budget
                    budget = 0f; trace(j)
                }
            }
            battery -= dt / 60.0 * (if (j.phase == Phase.CLEANING) 1.0 else 0.5)
            if (j.phase == Phase.CLEANING) {
                j.seconds += dt
                for (k in 0 until 4) if (k < 3 || props["mode"] != 0) wear[k] += dt / 60.0
                props["cleaning_area"] = j.covered.size
                props["cleaning_time"] = (j.seconds / 60).toInt()
            }
            when {
                j.phase == Phase.CLEANING && battery <= 15 -> { events += "low battery: back to the dock"; goHome(if (props["broken_clean"] == 1) j else null) }
                j.route.isEmpty() && j.phase == Phase.CLEANING -> { finishRecord(j, complete = true); goHome() }
                j.route.isEmpty() && j.phase == Phase.RETURNING -> {
                    pose = StandInHouse.charger.copyOf(); setCharging(true)
                    job = null
                    j.resumeAfterCharge?.let { waiting -> job = waiting.apply { phase = Phase.PAUSED; pausedFrom = Phase.CLEANING; resumeAfterCharge = this } }
                }
            }
        } else if (props["charge_state"] == 1) {
            battery = minOf(100.0, battery + dt / 60.0 * 3)
            job?.takeIf { it.resumeAfterCharge === it && battery >= 80 }?.let { it.resumeAfterCharge = null; it.phase = Phase.CLEANING; setCharging(false) }
        }
        if (ticks % 6 == 0L && job != null) (if (job!!.build || currentMap == null) explore else currentMap)?.let { uploadMap(it, 1, 0) }
        checkOrders()
        refresh()
        if (pathBuffer.isNotEmpty()) {
            val mapId = (if (job?.build == true) 0 else props["current_map_id"] as Int).toFloat()
            publish("$topic/thing/event/property/post", linkedMapOf("method" to "event.property.post", "msgId" to System.currentTimeMillis().toString(),
                "params" to mapOf("cur_path" to listOf(mapId) + pathBuffer + mapId)))
            pathBuffer = ArrayList()
        }
        postProperties(full = ticks % (5000 / tickMillis) == 0L)
    }

    private fun trace(j: Job) {
        pathBuffer.addAll(listOf(pose[0], pose[1], pose[2], 1f)); pathSinceStart.addAll(listOf(pose[0], pose[1]))
        if (j.phase != Phase.CLEANING) return
        (if (j.build || currentMap == null) explore else null)?.reveal(pose[0], pose[1])
        val gx = (pose[0] / StandInHouse.CELL).toInt(); val gy = (pose[1] / StandInHouse.CELL).toInt()
        for (y in gy - 1..gy + 1) for (x in gx - 1..gx + 1)
            if (x in 0 until StandInHouse.W && y in 0 until StandInHouse.H && StandInHouse.world[y * StandInHouse.W + x].toInt() == 2) j.covered += y * StandInHouse.W + x
    }

    /** A clean ends: a new map is saved if it was built, and the record goes to the cloud (unless record uploads are off). */
    private fun finishRecord(j: Job, complete: Boolean) {
        if (j.kind == Kind.DOCK) return
        var mapId = props["current_map_id"] as Int
        val built = explore
        if (j.build && complete && built != null) {
            built.segment()
            val id = (1..99).first { it !in maps }
            maps[id] = built.copy(id, "Map $id")
            mapId = id; props["current_map_id"] = id; props["map_num"] = maps.size; props["has_new_map"] = 1
            uploadMap(maps[id]!!, 2, 3)
            events += "map $id built with rooms ${maps[id]!!.rooms.keys}"
        }
        if (j.build) { props["build_map"] = 0; if (props["fault"] == 2111) props["fault"] = 0 }
        @Suppress("UNCHECKED_CAST")
        if ((props["privacy"] as Map<String, Any?>)["record_uploads"] == 1 || httpHost == null) return
        val recordMapKey = "${identity.tenantId}/${identity.model}/${identity.sn}/record/${j.start}_map"
        (maps[mapId] ?: explore)?.let { upload(recordMapKey, it.encode(0, pose, pathSinceStart, false)) }
        val record = linkedMapOf("record_clean_way" to j.kind.cleaning, "record_start_time" to j.start, "record_use_time" to j.seconds.toInt(),
            "record_clean_area" to j.covered.size, "clean_current_map" to mapId, "record_clean_mode" to props["mode"],
            "record_task_status" to if (complete) 1 else 2, "record_map_url" to recordMapKey, "clean_preference" to props["custom_type"])
        runCatching { http("POST", "https://$httpHost/device-api/record", gson.toJson(mapOf("identifier" to "clean_record", "record" to record)).toByteArray()) }
            .onFailure { events += "record upload failed: $it" }
    }

    /** Schedules (add_order), checked each minute of the robot's local time (time_zone): day bit 0 = Sunday. */
    private fun checkOrders() {
        val tz = (props["time_zone"] as Int) * 1000L
        val minute = (System.currentTimeMillis() + tz) / 60_000
        if (minute == lastOrderMinute) return
        lastOrderMinute = minute
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = minute * 60_000 }
        val day = cal.get(Calendar.DAY_OF_WEEK) - 1
        for (o in orders.toList()) {
            if (o["enable"]?.asInt != 1 || o["hour"]?.asInt != cal.get(Calendar.HOUR_OF_DAY) || o["minute"]?.asInt != cal.get(Calendar.MINUTE)) continue
            val days = o["day"]?.asInt ?: 0
            if (days != 0 && days and (1 shl day) == 0) continue
            if (job != null) continue
            val rooms = o.getAsJsonArray("room_preference")?.mapNotNull { r -> r.asJsonArray.takeIf { it.size() > 8 && it[8].asInt == 1 }?.get(0)?.asInt } ?: emptyList()
            events += "order ${o["id"]} starts"
            startOrResume(kindForClean(), rooms)
            if ((o["repeat"]?.asInt ?: 0) == 0 && days == 0) { o.addProperty("enable", 0); ordersChanged() }
        }
    }

    /** Derives status, work_mode, battery, consumables and quiet state from what the robot is doing. */
    private fun refresh() {
        val j = job
        props["quantity"] = battery.toInt().coerceIn(0, 100)
        for (k in 0 until 4) props[WEAR_KEYS[k]] = wear[k].toInt()
        val charging = props["charge_state"] == 1
        props["work_mode"] = when {
            remote -> 2
            j == null -> if (editing == 0 && props["sweep_type"] == 2) Kind.EDGE.done else editing   // idle in edge mode
            j.phase == Phase.CLEANING -> j.kind.cleaning
            j.phase == Phase.PAUSED -> if (j.pausedFrom == Phase.RETURNING) j.kind.returning else j.kind.paused
            else -> j.kind.returning
        }
        if (props["status"] != 8) props["status"] = when {
            remote -> 6
            j == null -> if (charging && battery < 100) 4 else 1
            j.phase == Phase.CLEANING -> 5
            j.phase == Phase.PAUSED -> if (j.resumeAfterCharge === j) 4 else 2
            else -> 3
        }
        val tzMin = ((System.currentTimeMillis() / 60_000 + (props["time_zone"] as Int) / 60) % 1440).toInt()
        val b = props["quiet_begin_time"] as Int; val e = props["quiet_end_time"] as Int
        val inside = if (b <= e) tzMin in b until e else tzMin >= b || tzMin < e
        props["quiet_status"] = linkedMapOf("quieting" to if (props["quiet_is_open"] == 1 && inside) 1 else 0, "begin_time" to b, "end_time" to e)
    }

    /** event/property/post: every property now and then, and the changed ones after each change. */
    private fun postProperties(full: Boolean) {
        refresh()
        val now = props.mapValues { (_, v) -> gson.toJson(v) }
        val changed = if (full) props.keys.toList() else now.filter { (k, v) -> lastPosted[k] != v }.keys.toList()
        lastPosted = now
        if (changed.isEmpty()) return
        publish("$topic/thing/event/property/post", linkedMapOf("method" to "event.property.post", "msgId" to System.currentTimeMillis().toString(),
            "params" to changed.associateWith { props[it] }))
    }

    // ---- OTA and voice ----
    private fun startOta(p: JsonObject): Int {
        val url = p["packageUrl"]?.asString ?: return 2
        val md5 = p["md5"]?.asString.orEmpty()
        val code = p["versionCode"]?.asString?.toIntOrNull() ?: return 2
        val name = p["versionName"]?.asString ?: code.toString()
        if (ota["state"].asString in listOf("downloading", "downloaded", "installing")) return 3
        if (job != null) return 4
        Thread({ runOta(url, md5, code, name) }, "standin-robot-ota").apply { isDaemon = true }.start()
        return 0
    }

    private fun otaState(state: String, progress: Int) = worker.submit {
        ota = JsonObject().apply { addProperty("progress", progress.toString()); addProperty("state", state) }
        publish("$topic/ota/service/upgrade/post", linkedMapOf("method" to "ota.progress.post", "msgId" to System.currentTimeMillis().toString(), "params" to ota))
    }.get()

    private fun runOta(url: String, md5: String, code: Int, name: String) {
        val wait = { Thread.sleep(tickMillis * 2) }
        otaState("downloading", 0)
        val bytes = runCatching { download(url) }.getOrElse { events += "ota download failed: $it"; otaState("failed", 0); return }
        for (p in listOf(30, 60, 100)) { wait(); otaState("downloading", p) }
        if (!md5(bytes).equals(md5, ignoreCase = true)) { events += "ota md5 mismatch"; otaState("failed", 100); return }
        otaState("downloaded", 100); wait()
        worker.submit { props["status"] = 8; postProperties(false) }.get()
        for (p in listOf(0, 25, 50, 75, 100)) { otaState("installing", p); wait() }
        worker.submit {
            props["firmware"] = name; props["firmware_code"] = code.toString(); props["status"] = 1
            runCatching { http("POST", "https://$httpHost/device-api/status", gson.toJson(mapOf("firmware" to name, "firmwareCode" to code.toString())).toByteArray()) }
        }.get()
        otaState("installed", 100)
        worker.submit { postProperties(full = true) }.get()
    }

    private fun downloadVoice(type: Int, url: String, md5: String) {
        val bytes = runCatching { download(url) }.getOrElse { events += "voice download failed: $it"; return }
        worker.submit {
            voiceDownload.addProperty("progress", 100)
            if (md5.isEmpty() || md5(bytes).equals(md5, ignoreCase = true)) { props["voice_type"] = type; voiceDownload.addProperty("isSelect", true); postProperties(false) }
            else events += "voice md5 mismatch"
        }
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun factoryReset() {
        events += "factory reset"
        disconnectMqtt(); setup = null; deviceId = null; mqttToken = null; httpHost = null
        resetState()
    }

    companion object {
        const val HEAD_FLAG = 0x51589158
        const val CMD_WRITE = 101
        const val CMD_ACK = 102
        const val SPEED = 25.0                   // cm per simulated second
        val WEAR_KEYS = listOf("main_brush", "side_brush", "hypa", "mop_life")
        val SUBSCRIPTIONS = listOf("/thing/service/property/get", "/thing/service/property/set", "/thing/service_invoke/+",
            "/ota/service/upgrade/set", "/ota/service/upgrade/get")
    }
}
