/*
 * Supplies one lazily created, synchronized WebSocket client instance whose builder hook adds no
 * settings of its own.
 */
package com.quadanex.common.network.websockt

import me.hgj.jetpackmvvm.network.BaseWebSocket

import okhttp3.OkHttpClient

class WebSocketClient : BaseWebSocket() {
    override  fun setWebSocketClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }
    companion object {
        val INSTANCE: WebSocketClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebSocketClient() }
    }
}
