// Stand-in for the vendor's cloud: the HTTPS API the app's Retrofit services call (login/register/tokens, domains,
// families, devices and bind keys, shares, nicknames, records, feedback, logs, product/FAQ/firmware/voice catalogues,
// storage access URLs), the storage hosts (object PUT/GET for maps, plans, logs, firmware and voice packs) and the
// device-side API the stand-in robot calls. One JDK HttpsServer on 127.0.0.1:443; every answer comes from what the app
// (or the robot) sent before. Envelope as common/app/model/base/ApiResponse: {"code","msg","result"}.
package com.quadanex.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO

class StandInCloud(val tenantId: String, private val keystore: File, val port: Int = 443) {
    class ApiError(val code: Int, msg: String) : Exception(msg)
    class Received(val method: String, val host: String, val path: String, val query: Map<String, String>,
                   val headers: Map<String, String>, val body: String) {
        override fun toString() = "$method $host$path ${if (query.isEmpty()) "" else "$query "}$body"
    }
    inner class Req(val method: String, val host: String, val path: String, val query: Map<String, String>,
                    val headers: Map<String, String>, val raw: ByteArray, val vars: List<String>) {
        val body: JsonObject by lazy { runCatching { JsonParser.parseString(String(raw)).asJsonObject }.getOrDefault(JsonObject()) }
        val region get() = regionOf(host)
        fun header(name: String) = headers[name.lowercase()]
        fun q(name: String) = query[name]
        fun s(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun i(name: String): Int? = s(name)?.toDoubleOrNull()?.toInt()
        fun need(name: String) = s(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError(612, "$name is required")
        fun dec(name: String) = need(name).let { v -> runCatching { StandInCrypto.decrypt(tenantId, v) }.getOrElse { throw ApiError(612, "$name is not encrypted for this tenant") } }
        val user: User by lazy {
            val s = header("authorization")?.let { sessions[it] } ?: throw ApiError(609, "not logged in or kicked out")
            users[s.userId] ?: throw ApiError(609, "account gone")
        }
        /** The caller logged out (no token) is nobody; a token the cloud no longer knows is refused as for [user]. */
        val userOrNull: User? get() = header("authorization")?.takeIf { it.isNotEmpty() && it != "null" }?.let { user }
        val device: Device by lazy {
            devices.values.firstOrNull { it.sn == header("sn") && it.mqttToken == header("authorization") } ?: throw ApiError(605, "unknown device")
        }
    }
    private class Route(val method: String, val regex: Regex, val auth: Boolean, val handler: Req.() -> Any?)

    // ---- tables (one map each) ----
    class User(val id: String, var account: String, var passwordHash: String, var phoneBrand: String?, var country: String?,
               var nickname: String, val createTime: Long = System.currentTimeMillis(), var lang: String = "en")
    class Session(val token: String, val userId: String, val mqttToken: String, val created: Long = System.currentTimeMillis())
    class Code(val account: String, val scope: String, val code: String, val expires: Long)
    class Family(val id: String, val creatorId: String, var name: String, val createTime: Long = System.currentTimeMillis())
    class Device(val id: String, val sn: String, var mac: String, var productId: String, var model: String,
                 var ownerId: String? = null, var familyId: String = "0", var nickname: String = "",
                 var mqttToken: String = "", var firmware: String = "", var firmwareCode: String = "0",
                 var online: Boolean = false, var bindTime: Long = 0, var everBound: Boolean = false, var district: String = "")
    class BindKey(val key: String, val uid: String, val sn: String, val at: Long = System.currentTimeMillis(), var answer: Map<String, Any?>? = null)
    class Share(val id: String, val deviceId: String, val inviterId: String, val inviteeId: String, var status: Int = 0,
                var removed: Int = 0, val createTime: Long = System.currentTimeMillis(), var updateTime: Long = createTime)
    class Grant(val key: String, val expires: Long)
    class Product(val id: String, val name: String, val model: String, val wifiPrefix: String)
    class Firmware(val productId: String, val versionCode: Int, val versionName: String, val key: String, val md5: String,
                   val size: Int, val feature: Int, val desc: String)
    class AppRelease(val versionCode: Int, val versionName: String, val packageUrl: String, val feature: Int)

    val users = LinkedHashMap<String, User>()
    val sessions = LinkedHashMap<String, Session>()
    val codes = LinkedHashMap<String, Code>()              // "$scope/$account"
    val families = LinkedHashMap<String, Family>()
    val devices = LinkedHashMap<String, Device>()
    val bindKeys = LinkedHashMap<String, BindKey>()
    val shares = LinkedHashMap<String, Share>()
    val records = mutableListOf<JsonObject>()
    val feedback = LinkedHashMap<String, JsonObject>()
    val appLogs = mutableListOf<JsonObject>()
    val objects = LinkedHashMap<String, ByteArray>()       // storage: key -> bytes
    val grants = LinkedHashMap<String, Grant>()            // storage PUT grants: token -> key
    val products = LinkedHashMap<String, Product>()
    val firmware = mutableListOf<Firmware>()
    val appReleases = mutableListOf<AppRelease>()
    val faq = mutableListOf<JsonObject>()
    /** Everything the app and the robot sent, in order (tests assert on it). */
    val received: MutableList<Received> = Collections.synchronizedList(mutableListOf())

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private var seq = 10000
    private fun nextId(prefix: String = "") = prefix + (++seq)
    private fun token(n: Int = 32) = (1..n).map { "abcdefghijkmnpqrstuvwxyz23456789"[random.nextInt(32)] }.joinToString("")
    private fun sha256(text: String) = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    private fun hashPassword(userId: String, pwd: String) = sha256("$userId:$pwd")
    private fun time(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
    private fun enc(text: String) = StandInCrypto.encrypt(tenantId, text)

    private var server: HttpsServer? = null
    private var executor: ExecutorService? = null
    private val routes = mutableListOf<Route>()
    private fun on(method: String, path: String, auth: Boolean = true, handler: Req.() -> Any?) {
        routes += Route(method, Regex(path.trim('/').replace(Regex("\\{\\w+}"), "([^/]+)")), auth, handler)
    }

    // ---- the public face: what tests and the README's start read ----
    @Synchronized fun lastCode(account: String): String? = codes.values.filter { it.account == account }.maxByOrNull { it.expires }?.code
    @Synchronized fun userByAccount(account: String) = users.values.firstOrNull { it.account == account }
    @Synchronized fun deviceBySn(sn: String) = devices.values.firstOrNull { it.sn == sn }
    /** An account as if it had registered (for tests that start from a known account). */
    @Synchronized fun addAccount(account: String, pwd: String, country: String? = null): User = nextId().let { id ->
        User(id, account, hashPassword(id, pwd), null, country, account.substringBefore('@')).also { users[id] = it; familiesOf(id) }
    }
    fun received(pathPart: String) = synchronized(received) { received.filter { pathPart in it.path } }

    @Synchronized fun publishAppRelease(versionCode: Int, versionName: String, feature: Int = 0) {
        val key = "app/android/$versionName.apk"
        objects[key] = "standin app $versionName".toByteArray()
        appReleases += AppRelease(versionCode, versionName, "https://${StandIns.storageHost("eu")}/$key", feature)
    }

    /** A firmware image on the storage host; its bytes and MD5 are what the robot checks when it upgrades. */
    @Synchronized fun publishFirmware(productId: String, versionCode: Int, versionName: String, feature: Int = 0, desc: String = "") {
        val bytes = ByteArrayOutputStream().apply { repeat(2000) { write("standin firmware $productId $versionName block $it\n".toByteArray()) } }.toByteArray()
        val key = "firmware/$productId/host_fw_$versionCode.bin"
        objects[key] = bytes
        firmware += Firmware(productId, versionCode, versionName, key, md5(bytes), bytes.size, feature, desc)
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    init {
        products["1002"] = Product("1002", "RCV 5 Es", "Kaercher.KaercherRCV5Es", "RCV5Es")
        products["1003"] = Product("1003", "RCV 3", "Kaercher.KaercherRCV3", "RCV3")
        products.values.forEach { p ->
            objects["product/${p.id}.png"] = png(p.id.hashCode())
            LANGUAGES.forEach { lang ->
                val bytes = ByteArrayOutputStream().apply { repeat(500) { write("standin voice ${p.id} $lang $it\n".toByteArray()) } }.toByteArray()
                objects["voice/${p.id}/$lang.zip"] = bytes
            }
            publishFirmware(p.id, 101, "1.0.1", desc = "first release")
        }
        listOf("Use" to "How do I start a clean?" to "Tap Start on the robot's page. The robot cleans the whole home or the rooms you picked.",
            "Use" to "How do I send the robot home?" to "Tap Dock; the robot stops and returns to its station.",
            "Network" to "The robot is offline" to "Check that the robot's Wi-Fi is within reach and set the network up again.")
            .forEachIndexed { i, (tq, a) ->
                faq += JsonObject().apply {
                    addProperty("id", "faq${i + 1}"); addProperty("typeId", tq.first); addProperty("question", tq.second)
                    addProperty("result", a); addProperty("lang", "EN"); addProperty("productId", ""); addProperty("tenantId", tenantId)
                    addProperty("createTime", System.currentTimeMillis()); addProperty("updateTime", System.currentTimeMillis())
                }
            }
        routesForApp(); routesForDevice()
    }

    private fun png(seed: Int): ByteArray {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, if ((x / 8 + y / 8) % 2 == 0) 0x2a6fdb xor (seed and 0xffff) else 0xffd200)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // ---- server ----
    @Synchronized fun start() {
        if (server != null) return
        executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-cloud").apply { isDaemon = true } }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 64).apply {
            httpsConfigurator = HttpsConfigurator(StandInTls.serverContext(keystore))
            createContext("/") { ex -> runCatching { handle(ex) }.onFailure { it.printStackTrace(); ex.close() } }
            executor = this@StandInCloud.executor
            start()
        }
    }

    @Synchronized fun stop() {
        server?.stop(0); server = null
        executor?.shutdownNow(); executor = null
    }

    private fun regionOf(host: String) = StandIns.regionOfHost(host)

    private fun handle(ex: HttpExchange) {
        val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val uri: URI = ex.requestURI
        val path = uri.rawPath.split('/').filter { it.isNotEmpty() }.joinToString("/") { URLDecoder.decode(it, "UTF-8") }
        val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        val raw = ex.requestBody.readBytes()
        val method = ex.requestMethod.uppercase()
        received += Received(method, host, "/$path", query, headers, if (StandIns.isStorageHost(host)) "<${raw.size} bytes>" else String(raw))
        if (StandIns.isStorageHost(host)) return storage(ex, method, path, query, raw)
        var status = 200
        val answer: Map<String, Any?> = try {
            val (route, m) = routes.firstNotNullOfOrNull { r -> r.regex.matchEntire(path)?.takeIf { r.method == method }?.let { r to it } }
                ?: run { status = 404; throw ApiError(608, "no such service: $method /$path") }
            val req = Req(method, host, path, query, headers, raw, m.groupValues.drop(1))
            val result = synchronized(this) { if (route.auth) req.user; route.handler(req) }
            mapOf("code" to 0, "msg" to "success", "result" to result)
        } catch (e: ApiError) {
            if (status == 404) println("[StandInCloud] unanswered: $method $host/$path")
            mapOf("code" to e.code, "msg" to (e.message ?: ""), "result" to null)
        }
        reply(ex, status, gson.toJson(answer).toByteArray(), "application/json;charset=UTF-8")
    }

    private fun reply(ex: HttpExchange, status: Int, bytes: ByteArray, type: String?) {
        type?.let { ex.responseHeaders.add("Content-Type", it) }
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Object storage (S3/CDN and OSS style hosts): GET by key, PUT with a grant from getAccessUrl or the device API. */
    private fun storage(ex: HttpExchange, method: String, path: String, query: Map<String, String>, raw: ByteArray) {
        val key = synchronized(this) { if (objects.containsKey(path) || !path.startsWith("$BUCKET/")) path else path.removePrefix("$BUCKET/") }
        when (method) {
            "GET", "HEAD" -> synchronized(this) { objects[key] }?.let {
                reply(ex, 200, if (method == "HEAD") ByteArray(0) else it, if (key.endsWith(".png")) "image/png" else "application/octet-stream")
            } ?: reply(ex, 404, "NoSuchKey".toByteArray(), "text/plain")
            "PUT" -> {
                val ok = synchronized(this) {
                    // A PUT is allowed only by the grant query value, if that grant names this
                    // very key and has not expired; S3 and OSS check a request signature instead,
                    // and nothing here reads one.
                    val g = grants[query["grant"]]
                    (g != null && g.key == key && g.expires > System.currentTimeMillis()).also { if (it) objects[key] = raw }
                }
                // A stored PUT answers 200 with no body and no ETag header, which S3 and OSS send
                // with every successful upload.
                reply(ex, if (ok) 200 else 403, if (ok) ByteArray(0) else "AccessDenied".toByteArray(), null)
            }
            else -> reply(ex, 405, ByteArray(0), null)
        }
    }

    // ---- helpers on the tables ----
    private fun familiesOf(userId: String): List<Family> {
        val mine = families.values.filter { it.creatorId == userId }
        if (mine.isNotEmpty()) return mine
        val f = Family(nextId("f"), userId, "My home"); families[f.id] = f
        return listOf(f)
    }

    /** The devices a user may see and control: owned, or shared with them and accepted. */
    private fun devicesOf(userId: String): List<Device> = devices.values.filter { d ->
        d.ownerId == userId || shares.values.any { it.deviceId == d.id && it.inviteeId == userId && it.status == 1 && it.removed == 0 }
    }

    fun mayUseDevice(userId: String, sn: String) = synchronized(this) { devicesOf(userId).any { it.sn == sn } }

    private fun product(id: String) = products[id] ?: throw ApiError(611, "no product $id")

    private fun deviceRow(d: Device, viewer: String): Map<String, Any?> {
        val p = products[d.productId]
        return linkedMapOf("deviceId" to d.id, "isDefault" to false, "mac" to d.mac, "nickname" to d.nickname.ifEmpty { p?.name ?: d.sn },
            "owner" to d.ownerId, "photoUrl" to "https://${StandIns.storageHost(StandIns.regionOfDistrict(d.district))}/product/${d.productId}.png",
            "productId" to d.productId, "productModeCode" to d.model, "sn" to d.sn, "status" to if (d.online) 1 else 0,
            "versions" to gson.toJson(listOf(mapOf("packageType" to "host_fw", "version" to (d.firmwareCode.toIntOrNull() ?: 0),
                "versionName" to d.firmware, "ctrlVersion" to d.firmware))),
            "roomId" to d.familyId, "shareList" to emptyList<Any>(), "isSelected" to false, "isShare" to (d.ownerId != viewer),
            "bindTime" to time(d.bindTime))
    }

    private fun shareRow(s: Share, viewer: String): Map<String, Any?> {
        val d = devices[s.deviceId]
        val other = users[if (viewer == s.inviterId) s.inviteeId else s.inviterId]
        return linkedMapOf("id" to s.id, "inviteId" to s.inviterId, "beInviteId" to s.inviteeId, "targetId" to s.deviceId,
            "name" to (d?.nickname?.ifEmpty { null } ?: d?.let { products[it.productId]?.name } ?: ""),
            "username" to other?.let { enc(it.account) }, "photoUrl" to (d?.let { "https://${StandIns.storageHost(StandIns.regionOfDistrict(it.district))}/product/${it.productId}.png" } ?: ""),
            "status" to s.status, "removed" to s.removed, "type" to 0, "sn" to d?.sn, "mac" to d?.mac, "modeType" to d?.model,
            "productModeCode" to d?.model, "tenantId" to tenantId, "createBy" to s.inviterId, "createTime" to time(s.createTime),
            "updateTime" to time(s.updateTime), "deleteFlag" to 0, "zone" to users[s.inviterId]?.country)
    }

    private fun page(all: List<Any?>, current: Int, size: Int): Map<String, Any?> {
        val size1 = if (size <= 0) 10 else size
        val cur = if (current <= 0) 1 else current
        return linkedMapOf("current" to cur, "size" to size1, "total" to all.size, "pages" to (all.size + size1 - 1) / size1,
            "searchCount" to true, "hitCount" to false, "optimizeCountSql" to true,
            "records" to all.drop((cur - 1) * size1).take(size1))
    }

    private fun account(raw: String): String = raw.trim().let { if ('@' in it) it.lowercase() else it }

    private fun checkCode(account: String, scope: String, code: String) {
        val c = codes["$scope/$account"]
        if (c == null || c.expires < System.currentTimeMillis() || c.code != code) throw ApiError(626, "wrong verification code")
        codes.remove("$scope/$account")
    }

    private fun login(u: User): Map<String, Any?> {
        val s = Session(token(40), u.id, token(24)); sessions[s.token] = s
        return loginEntity(u, s)
    }

    private fun loginEntity(u: User, s: Session) = linkedMapOf("clientType" to "app", "id" to u.id,
        "data" to linkedMapOf("AUTH" to s.token, "CONNECTION_TYPE" to "mqtt", "TENANT_ID" to tenantId, "LANG" to u.lang,
            "PROJECT_TYPE" to StandIns.APP_PROJECT_TYPE, "ROBOT_TYPE" to "sweeper", "USERNAME" to enc(u.account),
            "BIND_LIST" to devicesOf(u.id).joinToString(",") { it.id }, "userId" to u.id, "CONTROL_DEVICE" to "",
            "EMQ_TOKEN" to s.mqttToken))

    /** bind/confirm: links the robot that reported this key to the user; null while the robot has not reported it yet. */
    private fun bindConfirm(user: User, bindKey: String, familyId: String?): Map<String, Any?>? {
        val key = bindKeys[bindKey] ?: return null
        if (key.uid != user.id) throw ApiError(625, "this bind key belongs to another account")
        key.answer?.let { return it }                                   // the app polls: a repeated confirm gets the same answer
        val d = devices.values.first { it.sn == key.sn }
        val isNew = !d.everBound || d.ownerId != user.id
        if (d.ownerId != user.id) unbind(d)
        d.ownerId = user.id; d.everBound = true; d.bindTime = System.currentTimeMillis()
        d.familyId = familyId?.takeIf { families[it]?.creatorId == user.id } ?: familiesOf(user.id).first().id
        return linkedMapOf<String, Any?>("nickname" to d.nickname.ifEmpty { product(d.productId).name }, "sn" to d.sn, "mac" to d.mac,
            "productId" to d.productId, "deviceId" to d.id, "isNew" to isNew).also { key.answer = it }
    }

    /** For tests whose subject is not the set-up: confirms a bind key the robot reported, as the app's bind step does. */
    @Synchronized fun confirmBind(userId: String, bindKey: String) =
        bindConfirm(users[userId] ?: error("no user $userId"), bindKey, null) ?: error("the robot has not reported $bindKey")

    private fun unbind(d: Device) {
        d.ownerId = null; d.familyId = "0"; d.nickname = ""
        shares.values.removeIf { it.deviceId == d.id }
        StandIns.broker?.dropDeviceUsers(d.sn)
    }

    private fun dropUserSessions(userId: String) = sessions.values.removeIf { it.userId == userId }

    // ---- the app's API ----
    private fun routesForApp() {
        on("GET", "network-service/domains/list", auth = false) {
            val tenant = StandIns.tenantOf(q("productModeCode") ?: "") ?: throw ApiError(611, "unknown app ${q("productModeCode")}")
            if (q("tenantId") !in listOf(tenant, StandIns.PLACEHOLDER_TENANT)) throw ApiError(606, "tenant mismatch")
            mapOf("tenantId" to tenant, "domain" to StandInCrypto.encrypt(tenant, gson.toJson(StandIns.targetUrls(region))))
        }
        on("POST", "user-center/auth/obtain/authcode", auth = false) {
            val acc = account(dec("username"))
            val scope = s("scope") ?: s("scence") ?: s("scene") ?: throw ApiError(612, "scope is required")
            val exists = users.values.any { it.account == acc }
            if (scope == "register" && exists) throw ApiError(622, "user exists")
            if (scope in listOf("reset_password", "login") && !exists) throw ApiError(623, "user does not exist")
            val code = (100000 + random.nextInt(900000)).toString()
            codes["$scope/$acc"] = Code(acc, scope, code, System.currentTimeMillis() + 10 * 60_000)
            println("[StandInCloud] verification code for $acc ($scope): $code")
            true
        }
        on("POST", "user-center/auth/register", auth = false) {
            val acc = account(dec("username"))
            if (users.values.any { it.account == acc }) throw ApiError(622, "user exists")
            checkCode(acc, "register", s("authcode")?.let { dec("authcode") } ?: throw ApiError(626, "verification code is required"))
            val pwd = dec("password")
            if (pwd.length < 6) throw ApiError(612, "password too short")
            val id = nextId()
            users[id] = User(id, acc, hashPassword(id, pwd), StandInCrypto.decryptOrPlain(tenantId, s("phoneBrand")),
                header("country") ?: q("country"), acc.substringBefore('@'))
            familiesOf(id)
            id
        }
        on("POST", "user-center/auth/login", auth = false) {
            val acc = account(dec("username"))
            val pwd = (s("pwd") ?: s("password"))?.let { StandInCrypto.decryptOrPlain(tenantId, it) } ?: throw ApiError(612, "pwd is required")
            val u = users.values.firstOrNull { it.account == acc }
            if (u == null || u.passwordHash != hashPassword(u.id, pwd)) throw ApiError(620, "wrong account or password")
            login(u)
        }
        on("POST", "user-center/auth/login/authcode", auth = false) {
            val acc = account(dec("username"))
            val u = users.values.firstOrNull { it.account == acc } ?: throw ApiError(623, "user does not exist")
            checkCode(acc, "login", StandInCrypto.decryptOrPlain(tenantId, s("authCode") ?: s("authcode")) ?: "")
            login(u)
        }
        on("POST", "user-center/auth/login/token", auth = false) {
            val session = sessions[s("auth") ?: ""]
            if (session == null || (s("userId") != null && session.userId != s("userId"))) throw ApiError(609, "token expired or unknown")
            loginEntity(users[session.userId] ?: throw ApiError(609, "account gone"), session)
        }
        on("POST", "user-center/auth/password/forget", auth = false) {
            val acc = account(dec("username"))
            val u = users.values.firstOrNull { it.account == acc } ?: throw ApiError(623, "user does not exist")
            checkCode(acc, "reset_password", s("authcode")?.let { dec("authcode") } ?: throw ApiError(626, "verification code is required"))
            u.passwordHash = hashPassword(u.id, dec("password")); dropUserSessions(u.id)
            true
        }
        on("POST", "user-center/auth/logout") {
            sessions.remove(header("authorization")); true
        }
        on("DELETE", "user-center/app/user/del") {
            val named = header("username")?.let { StandInCrypto.decryptOrPlain(tenantId, it) }
            if (named != null && account(named) != user.account) throw ApiError(625, "not your account")
            devices.values.filter { it.ownerId == user.id }.forEach { unbind(it) }
            shares.values.removeIf { it.inviteeId == user.id || it.inviterId == user.id }
            families.values.removeIf { it.creatorId == user.id }
            dropUserSessions(user.id); users.remove(user.id)
            true
        }
        on("POST", "user-center/app/user/password/change") {
            if (s("userId") != null && s("userId") != user.id) throw ApiError(625, "not your account")
            if (user.passwordHash != hashPassword(user.id, dec("oldPassword"))) throw ApiError(620, "wrong password")
            user.passwordHash = hashPassword(user.id, dec("newPassword")); dropUserSessions(user.id)
            true
        }
        on("PUT", "user-center/app/user/set/country") { user.country = need("country"); true }
        on("PUT", "user-center/app/user/modify/nickname") { user.nickname = need("nickname"); true }
        on("GET", "user-center/app/user/profile") {
            mapOf("userId" to user.id, "username" to enc(user.account), "nickname" to user.nickname, "country" to user.country,
                "createTime" to time(user.createTime))
        }
        on("GET", "user-center/app/user/privacy") {
            val u = user
            listOfNotNull(
                u.country?.let { Triple("country", it, "your country or region") },
                Triple("username", enc(u.account), "your account"),
                u.phoneBrand?.let { Triple("phoneBrand", enc(it), "the phone you registered with") })
                .map { (field, content, what) ->
                    mapOf("field" to field, "content" to content, "project" to what, "purpose" to "to run your account",
                        "scene" to "registration and login")
                }
        }
        on("GET", "user-center/app/user/privacy_count") { 3 }

        // families
        on("GET", "smart-home-service/smartHome/familyInfo/list/{userId}") {
            if (vars[0] != user.id) throw ApiError(625, "not your families")
            familiesOf(user.id).map { familyRow(it) }
        }
        on("GET", "smart-home-service/smartHome/familyInfo/app/{id}") {
            familyRow(families[vars[0]]?.takeIf { it.creatorId == user.id } ?: throw ApiError(611, "no such family"))
        }
        on("POST", "smart-home-service/smartHome/familyInfo/defaultAdd") { familiesOf(user.id).first().id }
        on("POST", "smart-home-service/smartHome/familyInfo/add") {
            Family(nextId("f"), user.id, s("familyName") ?: "Home").also { families[it.id] = it }.id
        }
        on("POST", "smart-home-service/smartHome/familyInfo/modify") {
            val f = families[need("id")]?.takeIf { it.creatorId == user.id } ?: throw ApiError(611, "no such family")
            s("familyName")?.let { f.name = it }; f.id
        }
        on("DELETE", "smart-home-service/smartHome/familyInfo/{id}") {
            val f = families[vars[0]]?.takeIf { it.creatorId == user.id } ?: throw ApiError(611, "no such family")
            if (devices.values.any { it.familyId == f.id && it.ownerId == user.id }) throw ApiError(615, "family still has devices")
            families.remove(f.id); f.id
        }

        // devices
        on("GET", "smart-home-service/smartHome/user/getDeviceInfoByUserId/{userId}") {
            if (vars[0] != user.id) throw ApiError(625, "not your devices")
            devicesOf(user.id).map { deviceRow(it, user.id) }
        }
        on("GET", "smart-home-service/smartHome/user/getShareDevicesByUserId/{userId}") {
            devices.values.filter { d -> d.ownerId == user.id && shares.values.any { it.deviceId == d.id && it.removed == 0 } }.map { deviceRow(it, user.id) }
        }
        on("GET", "smart-home-service/smartHome/user/getAcceptDevicesByUserId/{userId}") {
            devicesOf(user.id).filter { it.ownerId != user.id }.map { deviceRow(it, user.id) }
        }
        on("POST", "device-service/app/bind/confirm") { bindConfirm(user, need("bindKey"), s("familyId")) }
        on("POST", "smart-home-service/smartHome/device/untie") {
            val d = devices[need("deviceId")] ?: throw ApiError(611, "no such device")
            if (d.ownerId == user.id) unbind(d) else {
                val mine = shares.values.filter { it.deviceId == d.id && it.inviteeId == user.id && it.removed == 0 }
                if (mine.isEmpty()) throw ApiError(625, "not your device")
                mine.forEach { it.removed = 1; it.updateTime = System.currentTimeMillis() }
                StandIns.broker?.dropDeviceUsers(d.sn)
            }
            true
        }
        on("POST", "smart-home-service/smartHome/device/shareUntie") {
            val d = devices[need("deviceId")] ?: throw ApiError(611, "no such device")
            val mine = shares.values.filter { it.deviceId == d.id && it.inviteeId == user.id && it.removed == 0 }
            if (mine.isEmpty()) throw ApiError(611, "this device is not shared with you")
            mine.forEach { it.removed = 1; it.updateTime = System.currentTimeMillis() }
            StandIns.broker?.dropDeviceUsers(d.sn)
            true
        }
        on("PUT", "device-service/app/modify/nickname") {
            val d = devices[need("deviceId")]?.takeIf { it.ownerId == user.id } ?: throw ApiError(625, "only the owner can rename")
            val name = need("nickname").trim()
            if (name.length > 32) throw ApiError(612, "nickname too long")
            d.nickname = name; true
        }

        // shares
        on("POST", "device-service/app/share") {
            val invitee = account(dec("beInvited")).let { a -> users.values.firstOrNull { it.account == a || it.account.endsWith("-$a") } }
                ?: throw ApiError(623, "no such account")
            if (invitee.id == user.id) throw ApiError(617, "cannot share with yourself")
            val ids = body.getAsJsonArray("targetIds")?.map { it.asString } ?: throw ApiError(612, "targetIds is required")
            ids.forEach { id ->
                val d = devices[id]?.takeIf { it.ownerId == user.id } ?: throw ApiError(625, "only the owner can share $id")
                if (shares.values.any { it.deviceId == d.id && it.inviteeId == invitee.id && it.removed == 0 && it.status != 2 })
                    throw ApiError(618, "already shared")
            }
            ids.forEach { id -> Share(nextId("s"), id, user.id, invitee.id).also { shares[it.id] = it } }
            true
        }
        on("POST", "device-service/app/shared/history") {
            val type = i("type")
            val mine = shares.values.filter { (it.inviterId == user.id || it.inviteeId == user.id) && (type == null || type == 0) }
                .sortedByDescending { it.createTime }.map { shareRow(it, user.id) }
            page(mine, i("currentPage") ?: i("current") ?: 1, i("pageSize") ?: i("ps") ?: 10)
        }
        on("POST", "device-service/app/shared/device") {
            shares.values.filter { it.inviterId == user.id && it.removed == 0 }.map { shareRow(it, user.id) }
        }
        on("POST", "device-service/app/shared/reply") {
            val state = i("state") ?: i("dealType") ?: i("status") ?: throw ApiError(612, "state is required")
            if (state !in 1..2) throw ApiError(612, "state must be 1 (accept) or 2 (refuse)")
            val share = shares.values.firstOrNull {
                it.inviteeId == user.id && it.status == 0 && it.removed == 0 &&
                    (s("id") == it.id || s("shareId") == it.id || (s("targetId") == it.deviceId && (s("inviteId") == null || s("inviteId") == it.inviterId)))
            } ?: throw ApiError(611, "no open share")
            share.status = state; share.updateTime = System.currentTimeMillis()
            true
        }
        on("DELETE", "device-service/app/shared/del") {
            val share = shares[q("shareId") ?: ""]?.takeIf { it.inviterId == user.id || it.inviteeId == user.id } ?: throw ApiError(611, "no such share")
            shares.remove(share.id); devices[share.deviceId]?.let { StandIns.broker?.dropDeviceUsers(it.sn) }
            true
        }

        // catalogues
        on("GET", "product-service/outer/app/productInfo/getProductInfoByTenantId", auth = false) { products.values.map { productRow(it, region) } }
        on("GET", "smart-home-service/app/productInfo/getProductInfoByTenantId", auth = false) { products.values.map { productRow(it, region) } }
        on("GET", "product-service/productInfo/getInfo", auth = false) { productRow(product(q("id") ?: ""), region) }
        on("GET", "product-service/outer/app/productInfo/getProductVoicePacketByProductId") {
            val p = product(q("productId") ?: "")
            val lang = q("language")?.takeIf { it in LANGUAGES } ?: throw ApiError(611, "no voice pack for ${q("language")}")
            val key = "voice/${p.id}/$lang.zip"
            val bytes = objects[key]!!
            listOf(linkedMapOf("id" to "${p.id}-$lang", "productId" to p.id, "language" to lang, "name" to "$lang voice",
                "fileUrl" to "https://${StandIns.storageHost(region)}/$key", "fileMd5" to md5(bytes), "fileSize" to bytes.size))
        }
        on("POST", "upgrade-service/app/tryUpgrade", auth = false) {
            val cur = i("curVersionCode") ?: 0
            appReleases.filter { it.versionCode > cur }.maxByOrNull { it.versionCode }?.let {
                linkedMapOf("appCode" to (s("name") ?: ""), "feature" to it.feature, "id" to "app${it.versionCode}",
                    "minVersion" to "0", "name" to (s("name") ?: ""), "packageUrl" to it.packageUrl, "platformCode" to "android",
                    "tenantId" to tenantId, "upgradeStrategy" to "prompt", "versionCode" to it.versionCode.toString(), "versionName" to it.versionName)
            }
        }
        on("POST", "upgrade-service/firmware/tryUpgrade") {
            val pid = need("productId")
            val type = s("packageType") ?: "host_fw"
            val cur = i("curVersionCode") ?: 0
            firmware.filter { it.productId == pid && type == "host_fw" && it.versionCode > cur }.maxByOrNull { it.versionCode }?.let { f ->
                linkedMapOf("versionCode" to f.versionCode, "id" to "fw-${f.productId}-${f.versionCode}", "md5" to f.md5,
                    "minVersion " to 0, "packageSize" to f.size.toString(), "packageType" to type,
                    "packageUrl" to "https://${StandIns.storageHost(region)}/${f.key}", "productId" to f.productId,
                    "productModelCode" to (s("productModelCode") ?: products[pid]?.model), "silence" to 0, "feature" to f.feature,
                    "tenantId" to tenantId, "versionName" to f.versionName, "publishDesc" to f.desc, "upgrade" to 1)
            } ?: linkedMapOf("upgrade" to 0)                                   // up to date: no package
        }
        on("GET", "content-service/app/metadata/faqType", auth = false) {
            faq.map { it["typeId"].asString }.distinct().map { mapOf("label" to it, "value" to it) }
        }
        on("GET", "content-service/app/faq", auth = false) {
            val all = faq.filter { q("typeId") == null || it["typeId"].asString == q("typeId") }
            page(all, q("page")?.toIntOrNull() ?: 1, q("pageSize")?.toIntOrNull() ?: 10).toMutableMap().apply {
                put("isSearchCount", true); put("orders", emptyList<Any>()); put("current", "${get("current")}"); put("size", "${get("size")}"); put("total", "${get("total")}")
            }
        }

        // feedback and logs
        on("POST", "content-service/app/feedback/report") {
            val id = nextId("fb")
            feedback[id] = body.deepCopy().apply {
                addProperty("id", id); addProperty("userId", user.id); addProperty("updateTime", time(System.currentTimeMillis()))
                addProperty("createTime", time(System.currentTimeMillis()))
            }
            if ((s("question") ?: "").isBlank()) { feedback.remove(id); throw ApiError(612, "question is required") }
            id
        }
        on("POST", "content-service/app/feedback/page") {
            page(feedback.values.filter { it["userId"]?.asString == user.id }.reversed(), i("page") ?: 1, i("pageSize") ?: 10)
        }
        on("POST", "content-service/app/feedback/all") { feedback.values.filter { it["userId"]?.asString == user.id }.reversed() }
        on("DELETE", "content-service/app/feedback/batch") {
            body.getAsJsonArray("ids")?.forEach { id -> feedback[id.asString]?.takeIf { it["userId"]?.asString == user.id }?.let { feedback.remove(id.asString) } }
            true
        }
        on("POST", "log-service/log/app/report/runtime", auth = false) {
            val url = StandInCrypto.decryptOrPlain(tenantId, need("logUrl"))!!
            val key = url.substringAfter("://").substringAfter('/').substringBefore('?')
            if (!objects.containsKey(key)) throw ApiError(611, "no uploaded log at $key")
            appLogs += body.deepCopy().apply { addProperty("logUrl", url); addProperty("userId", userOrNull?.id ?: "0"); addProperty("kind", "runtime") }
            key
        }
        for (kind in listOf("config", "error", "error/network")) on("POST", "log-service/log/app/report/$kind", auth = false) {
            appLogs += body.deepCopy().apply { addProperty("kind", kind) }; "ok"
        }
        // the device set-up log (DeviceLogReq rows the app kept in its database)
        on("POST", "sweeper-report/app/log", auth = false) { need("sn"); appLogs += body.deepCopy().apply { addProperty("kind", "device") }; true }

        // storage access
        // the app's log upload also works logged out (About from Login), under user "0"
        for (kind in listOf("oss", "aws")) on("POST", "storage-management/storage/$kind/getAccessUrl", auth = false) {
            val dir = need("dir").trim('/')
            val type = i("serviceType") ?: 2
            val r = StandIns.regionOfDistrict(s("district") ?: s("zone") ?: userOrNull?.country ?: "")
            val parts = dir.split('/')
            when (type) {
                2 -> {   // download of a robot's map/plan object: {tenant}/{model}/{sn}/...
                    if (parts.size < 3 || parts[0] != tenantId || !devicesOf(user.id).any { it.sn == parts[2] }) throw ApiError(625, "no access to $dir")
                }
                3 -> {   // upload of the app's own log under {tenant}/{app} Android/{userId}/...
                    if (parts.size < 4 || parts[0] != tenantId || parts[2] != (userOrNull?.id ?: "0")) throw ApiError(625, "no access to $dir")
                }
                else -> throw ApiError(612, "serviceType $type")
            }
            val grant = token(24)
            if (type == 3) grants[grant] = Grant(dir, System.currentTimeMillis() + 15 * 60_000)
            // The policy holds only dir and an expiration in epoch milliseconds, while an OSS or
            // S3 POST policy carries an ISO 8601 expiration and a list of conditions.
            val policy = Base64.getEncoder().encodeToString(gson.toJson(mapOf("dir" to dir, "expiration" to System.currentTimeMillis() + 600_000)).toByteArray())
            // accessid and secret are fresh random tokens on each call, and the secret plays no
            // part in signature, whereas OSS derives the signature from the policy and the access
            // key secret.
            linkedMapOf("accessid" to token(16), "bucket" to BUCKET, "dir" to dir, "expire" to 600_000,
                "host" to if (kind == "oss") StandIns.ossHost(r) else r, "policy" to policy, "secret" to token(30),
                "cdnDomain" to if (kind == "aws") StandIns.storageHost(r) else "",
                "signature" to StandInCrypto.md5Hex(policy + grant),
                "url" to "https://${StandIns.storageHost(r)}/$dir" + if (type == 3) "?grant=$grant" else "")
        }

        // records
        on("GET", "data-statistics-service/app/data/flow/eventStatistics/page") {
            val sn = q("sn") ?: throw ApiError(612, "sn is required")
            if (!devicesOf(user.id).any { it.sn == sn }) throw ApiError(625, "not your device")
            val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val from = q("beginTime")?.let { runCatching { fmt.parse(it).time }.getOrNull() } ?: 0L
            val to = q("endTime")?.let { runCatching { fmt.parse(it).time + 999 }.getOrNull() } ?: Long.MAX_VALUE   // to the end of that second
            val all = records.filter { it["sn"].asString == sn && (q("identifier") == null || it["identifier"].asString == q("identifier")) }
                .filter { it["timestamp"].asString.toLong() in from..to }.sortedByDescending { it["timestamp"].asString.toLong() }
            val p = page(all, q("current")?.toIntOrNull() ?: 1, q("size")?.toIntOrNull() ?: 10)
            linkedMapOf("current" to p["current"], "currentPageSize" to (p["records"] as List<*>).size, "records" to p["records"],
                "total" to p["pages"], "totalCount" to all.size)
        }
    }

    private fun familyRow(f: Family): Map<String, Any?> {
        val devs = devices.values.filter { it.familyId == f.id && it.ownerId == f.creatorId }
        return linkedMapOf("id" to f.id, "familyName" to f.name, "creatorId" to f.creatorId, "tenantId" to tenantId,
            "createTime" to time(f.createTime), "deviceNum" to devs.size, "memberNum" to 1, "roomNum" to 0,
            "deviceList" to devs.map { deviceRow(it, f.creatorId) }, "isSelfFamily" to true)
    }

    private fun productRow(p: Product, region: String) = linkedMapOf("id" to p.id, "name" to p.name, "tenantId" to tenantId,
        "photoUrl" to "https://${StandIns.storageHost(region)}/product/${p.id}.png", "hotspotImgUrl" to "https://${StandIns.storageHost(region)}/product/${p.id}.png",
        "guideUrl" to "https://${StandIns.storageHost(region)}/product/${p.id}.png", "guideTitle" to "Set up ${p.name}",
        "guideDesc" to "Press the Wi-Fi button until the light blinks.", "wifiPrefix" to p.wifiPrefix, "dmsPrefix" to p.wifiPrefix,
        "describe" to "", "distributionNetworkStep" to gson.toJson(listOf(mapOf("value" to "Join the Wi-Fi ${p.wifiPrefix}-xxxx, then come back."))),
        "status" to 1, "communicationProtocol" to 1, "deviceNum" to devices.values.count { it.productId == p.id }, "zone" to region)

    // ---- the robot's side (its firmware talks to DEV_api) ----
    private fun routesForDevice() {
        on("POST", "device-api/register", auth = false) {
            val sn = need("sn"); val mac = need("mac"); val pid = need("productId"); val key = need("bindKey"); val uid = need("uid")
            if (s("sign") != StandInCrypto.md5Hex(sn + mac + pid + key + StandInCrypto.md5Bit16(tenantId))) throw ApiError(610, "bad device signature")
            val p = product(pid)
            if (!users.containsKey(uid)) throw ApiError(623, "no such user $uid")
            val d = devices.values.firstOrNull { it.sn == sn } ?: Device(nextId("d"), sn, mac, pid, p.model).also { devices[it.id] = it }
            d.mac = mac; d.productId = pid; d.model = p.model; d.mqttToken = token(32); d.district = s("district") ?: ""
            s("firmware")?.let { d.firmware = it }; s("firmwareCode")?.let { d.firmwareCode = it }
            bindKeys.values.removeIf { it.sn == sn }
            bindKeys[key] = BindKey(key, uid, sn)
            mapOf("deviceId" to d.id, "mqttUser" to "dev_$sn", "mqttToken" to d.mqttToken)
        }
        on("POST", "device-api/status", auth = false) {
            s("firmware")?.let { device.firmware = it }; s("firmwareCode")?.let { device.firmwareCode = it }; true
        }
        on("POST", "device-api/storage/grant", auth = false) {
            val dir = need("dir").trim('/')
            if (!dir.startsWith("$tenantId/${device.model}/${device.sn}/")) throw ApiError(625, "not this device's folder")
            val g = token(24); grants[g] = Grant(dir, System.currentTimeMillis() + 5 * 60_000)
            "https://${StandIns.storageHost(StandIns.regionOfDistrict(device.district))}/$dir?grant=$g"
        }
        on("POST", "device-api/record", auth = false) {
            val rec = body.getAsJsonObject("record") ?: throw ApiError(612, "record is required")
            val now = System.currentTimeMillis()
            records += JsonObject().apply {
                addProperty("createBy", device.id); addProperty("identifier", s("identifier") ?: "clean_record")
                addProperty("identifierValue", rec.toString()); addProperty("identifierValueType", "json")
                addProperty("productKey", device.productId); addProperty("sn", device.sn); addProperty("tenantId", tenantId)
                addProperty("time", time(now)); addProperty("timestamp", now.toString()); addProperty("version", "3.0")
                addProperty("zone", device.district)
                rec.entrySet().forEach { (k, v: JsonElement) -> add(k, v) }
            }
            true
        }
    }

    /** Broker hooks: who may log in, and which robot's topics a user may use. */
    fun mqttLogin(username: String?, password: String?): Boolean = synchronized(this) {
        if (username == null || password == null) false
        else if (username.startsWith("dev_")) devices.values.any { "dev_${it.sn}" == username && it.mqttToken == password }
        else sessions.values.any { it.userId == username && it.mqttToken == password }
    }

    fun mqttMayUse(username: String?, topic: String): Boolean = synchronized(this) {
        val parts = topic.split('/')            // "", "mqtt", productId, sn, ...
        if (parts.size < 5 || parts[1] != "mqtt") return false
        val d = devices.values.firstOrNull { it.sn == parts[3] && it.productId == parts[2] } ?: return false
        if (username == "dev_${d.sn}") return true
        username != null && devicesOf(username).contains(d)
    }

    fun deviceOnline(username: String?, online: Boolean) = synchronized(this) {
        devices.values.filter { "dev_${it.sn}" == username }.forEach { it.online = online }
    }

    companion object {
        const val BUCKET = "standin-maps"
        val LANGUAGES = listOf("zh", "en", "es", "de", "fr", "pl", "it", "cs", "nl", "sv", "tr")
    }
}
