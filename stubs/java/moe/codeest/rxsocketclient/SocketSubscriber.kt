// Replaces com.github.codeestX:RxSocketClient (not served); written from the app's calls, not from the library's source.
package moe.codeest.rxsocketclient

import io.reactivex.functions.Consumer

/** Subscribes to [SocketClient.connect]: splits its stream into connection events and received data. */
abstract class SocketSubscriber : Consumer<ByteArray> {

    final override fun accept(data: ByteArray) {
        when {
            data === SocketClient.CONNECTED -> onConnected()
            data === SocketClient.DISCONNECTED -> onDisconnected()
            else -> onResponse(data)
        }
    }

    abstract fun onConnected()

    abstract fun onDisconnected()

    abstract fun onResponse(data: ByteArray)
}
