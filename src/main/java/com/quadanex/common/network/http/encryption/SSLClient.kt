/*
 * Builds one TLS SSLContext around a trust manager whose check methods return without throwing. A
 * host-name verifier that always returns true goes with it.
 */
package com.quadanex.common.network.http.encryption

import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings of the app's HTTPS client (HttpClient) and of its MQTT connection (MqttManager). The servers'
 * certificates are self-signed, so no certificate chain is checked and every host name is accepted.
 */
object SSLClient {

    private val trustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {}
        // An empty issuer list, so no CA is offered as a hint for client-certificate selection.
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /**
     * Built on first use. by lazy synchronizes by default, so concurrent first calls still create
     * a single context, and both socket-factory getters return that same context's factory.
     */
    private val context: SSLContext by lazy {
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
    }

    /**
     * Returns a new lambda on each call; it ignores the host name and session arguments.
     */
    fun getHostnameVerifier(): HostnameVerifier = HostnameVerifier { _, _ -> true }

    fun getLocalX509TrustManager(): X509TrustManager = trustManager

    /** For OkHttp, together with getLocalX509TrustManager. */
    fun initSslSocketFactory(): SSLSocketFactory = context.socketFactory

    /** For the MQTT (ssl://) connection. */
    fun initSslSocketFactorySingleBKS(): SSLSocketFactory = context.socketFactory
}
