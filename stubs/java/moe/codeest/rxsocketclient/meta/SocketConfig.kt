// Replaces com.github.codeestX:RxSocketClient (not served); written from the app's calls, not from the library's source.
package moe.codeest.rxsocketclient.meta

import java.nio.charset.Charset

/** Where and how a SocketClient connects. */
class SocketConfig private constructor(
    val ip: String,
    val port: Int,
    /** The encoding of text exchanged over the connection. */
    val charset: Charset,
    /** A [ThreadStrategy] value. */
    val threadStrategy: Int,
    /** Connect timeout in milliseconds; 0 waits as long as the system does. */
    val timeout: Int
) {
    class Builder {
        private var ip: String? = null
        private var port = -1
        private var charset: Charset = Charsets.UTF_8
        private var threadStrategy = ThreadStrategy.ASYNC
        private var timeout = 0

        fun setIp(ip: String) = apply { this.ip = ip }
        fun setPort(port: Int) = apply { this.port = port }
        fun setCharset(charset: Charset) = apply { this.charset = charset }
        fun setThreadStrategy(threadStrategy: Int) = apply { this.threadStrategy = threadStrategy }
        fun setTimeout(timeout: Int) = apply { this.timeout = timeout }

        fun build(): SocketConfig {
            val ip = requireNotNull(ip) { "SocketConfig needs an ip" }
            require(port in 0..65535) { "SocketConfig port out of range: $port" }
            require(timeout >= 0) { "SocketConfig timeout must not be negative: $timeout" }
            return SocketConfig(ip, port, charset, threadStrategy, timeout)
        }
    }
}
