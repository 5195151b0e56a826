// Stand-in for the certificates of the vendor's cloud hosts (HTTPS API, storage, MQTT over TLS): one self-signed
// certificate made with the JDK's keytool when the stand-ins start, naming every host of the hosts file, and made the
// JVM's trust store (the phone's part: a phone trusts the real hosts' certificates, so the app's plain HTTPS clients
// reach them too); and the trust-all client side that the stand-in robot uses (the app has its own, SSLClient).
package com.quadanex.standin

import java.io.File
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Creates the key store once per JVM, reusing a server.p12 already set as trust store, or else
 * pointing the JVM's trust-store properties at a new temp file and filling it with keytool;
 * serverContext loads that store into a TLS server context, and clientContext accepts any server
 * certificate.
 */
object StandInTls {
    const val PASSWORD = "standin"
    private var made: File? = null

    /** A PKCS12 key store with the server key and certificate, also the JVM's trust store; made once per JVM. */
    @Synchronized
    fun keystore(hostNames: Collection<String>): File = made ?: System.getProperty("javax.net.ssl.trustStore")
        ?.let(::File)?.takeIf { it.name == "server.p12" && it.isFile }?.also { made = it } ?: run {
        val dir = Files.createTempDirectory("standin-tls").toFile().apply { deleteOnExit() }
        val ks = File(dir, "server.p12").apply { deleteOnExit() }
        System.setProperty("javax.net.ssl.trustStore", ks.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val san = (hostNames.map { "dns:$it" } + "ip:127.0.0.1").joinToString(",")
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "30", "-dname", "CN=standin.net", "-ext", "SAN=$san",
            "-storetype", "PKCS12", "-keystore", ks.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        check(p.waitFor() == 0) { "keytool failed: $out" }
        made = ks
        ks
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
