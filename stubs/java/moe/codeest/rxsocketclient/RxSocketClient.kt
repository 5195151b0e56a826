// Replaces com.github.codeestX:RxSocketClient (not served); written from the app's calls, not from the library's source.
package moe.codeest.rxsocketclient

import moe.codeest.rxsocketclient.meta.SocketConfig

object RxSocketClient {
    /** A client for the TCP server [config] names; nothing connects until [SocketClient.connect] is subscribed. */
    @JvmStatic
    fun create(config: SocketConfig): SocketClient = SocketClient(config)
}
