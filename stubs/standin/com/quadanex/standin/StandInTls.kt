// Stand-in for the certificates of the vendor's cloud hosts (HTTPS API, storage, MQTT over TLS): one self-signed
// certificate made with the JDK's keytool when the stand-ins start, naming every host of the hosts file; and the
// trust-all client side that the stand-in robot uses (the app has its own, SSLClient); the platform's default trust
// store is pointed at the certificate, so the app's clients without SSLClient reach the storage hosts.
package com.quadanex.standin

import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

object StandInTls {
    const val PASSWORD = "standin"
    private var made: File? = null

    /** A PKCS12 key store with the server key and certificate; made once per JVM. */
    @Synchronized
    fun keystore(hostNames: Collection<String>): File = made ?: run {
        val dir = Files.createTempDirectory("standin-tls").toFile().apply { deleteOnExit() }
        val ks = File(dir, "server.p12").apply { deleteOnExit() }
        val san = (hostNames.map { "dns:$it" } + "ip:127.0.0.1").joinToString(",")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "30", "-dname", "CN=standin.net", "-ext", "SAN=$san",
            "-storetype", "PKCS12", "-keystore", ks.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "keytool failed: $out" }
        trustOnThePhone(ks)
        made = ks
        ks
    }

    /**
     * The phone's own trust (the platform default that clients without the app's SSLClient use, e.g. the map
     * download from the storage host) accepts the stand-in certificate, as a phone trusts the real hosts' CAs.
     */
    private fun trustOnThePhone(keystore: File) {
        val server = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("standin", server.getCertificate("server")) }
        val file = File(keystore.parentFile, "trust.p12").apply { deleteOnExit(); outputStream().use { trust.store(it, PASSWORD.toCharArray()) } }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun serverContext(keystore: File): SSLContext {
        val ks = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASSWORD.toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
    val anyHost = HostnameVerifier { _, _ -> true }

    fun clientContext(): SSLContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
}
