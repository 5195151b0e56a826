package com.quadanex.common.network.http.encryption

import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * TLS settings of the app's HTTPS client (HttpClient) and of its MQTT connection (MqttManager). The servers'
 * certificates are checked against the system's trusted certificates, and their host names against the certificate.
 */
object SSLClient {

    private val trustManager: X509TrustManager by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private val context: SSLContext by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
    }

    fun getHostnameVerifier(): HostnameVerifier = OkHostnameVerifier

    fun getLocalX509TrustManager(): X509TrustManager = trustManager

    /** For OkHttp, together with getLocalX509TrustManager. */
    fun initSslSocketFactory(): SSLSocketFactory = context.socketFactory

    /** For the MQTT (ssl://) connection. */
    fun initSslSocketFactorySingleBKS(): SSLSocketFactory = context.socketFactory
}
