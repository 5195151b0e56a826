// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocket client base: the subclass adjusts the OkHttp client, [getWebSocketClient] opens a
 * socket to a URL and reports its events to the listener.
 */
abstract class BaseWebSocket {

    /** One OkHttp client for all sockets of this instance (pings every 30 s keep them alive). */
    private val client: OkHttpClient by lazy {
        setWebSocketClientBuilder(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .pingInterval(30, TimeUnit.SECONDS)
        ).build()
    }

    abstract fun setWebSocketClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    /**
     * Opens a WebSocket to [url] (ws:// or wss://); [listener] gets open, messages, closing and
     * failure.
     */
    fun getWebSocketClient(url: String, listener: WebSocketListener): WebSocket =
        client.newWebSocket(Request.Builder().url(url).build(), listener)
}
