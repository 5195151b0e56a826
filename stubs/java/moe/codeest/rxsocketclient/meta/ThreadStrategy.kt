// Replaces com.github.codeestX:RxSocketClient (not served); written from the app's calls, not from the library's source.
package moe.codeest.rxsocketclient.meta

/** Where SocketClient.sendData writes (the app passes 0). */
object ThreadStrategy {
    /** On the client's own sending thread, in call order; the caller never blocks. */
    const val ASYNC = 0

    /** On the caller's thread. */
    const val SYNC = 1
}
