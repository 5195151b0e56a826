// Replaces com.github.codeestX:RxSocketClient (not served); written from the app's calls, not from the library's source.
package moe.codeest.rxsocketclient

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import moe.codeest.rxsocketclient.meta.SocketConfig
import moe.codeest.rxsocketclient.meta.ThreadStrategy

/**
 * A TCP client on a java.net.Socket. [connect] opens the connection when subscribed and emits what
 * arrives, one ByteArray a read; a [SocketSubscriber] also learns when the connection opens and when the
 * server closes it or it breaks. A failed connect is the Observable's error.
 */
class SocketClient internal constructor(private val config: SocketConfig) {

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var closedByClient = false

    private val sender: ExecutorService by lazy {
        Executors.newSingleThreadExecutor { r -> Thread(r, "RxSocketClient-send").apply { isDaemon = true } }
    }

    /** True while the connection is open. */
    val isConnecting: Boolean
        get() = socket?.let { it.isConnected && !it.isClosed } == true

    /**
     * Connects (on an io thread, within the configured timeout) and reads until the connection ends.
     * Disposing the subscription closes the socket.
     */
    fun connect(): Observable<ByteArray> = Observable.create<ByteArray> { emitter ->
        val socket = Socket()
        emitter.setCancellable { closeQuietly(socket) }
        try {
            socket.connect(InetSocketAddress(config.ip, config.port), config.timeout)
        } catch (e: IOException) {
            closeQuietly(socket)
            emitter.tryOnError(e)
            return@create
        }
        closedByClient = false
        this.socket = socket
        emitter.onNext(CONNECTED)
        val buffer = ByteArray(BUFFER_SIZE)
        try {
            val input = socket.getInputStream()
            while (!emitter.isDisposed) {
                val count = input.read(buffer)
                if (count < 0) break
                if (count > 0) emitter.onNext(buffer.copyOf(count))
            }
        } catch (e: IOException) {
            // closed by disconnect()/dispose, or the connection broke
        }
        closeQuietly(socket)
        if (!closedByClient) emitter.onNext(DISCONNECTED)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    /** Closes the connection; the stream then completes without a disconnect event. */
    fun disconnect() {
        closedByClient = true
        socket?.let { closeQuietly(it) }
    }

    /**
     * Sends [data] if connected; with [ThreadStrategy.ASYNC] from the client's sending thread (in call order),
     * with [ThreadStrategy.SYNC] on the caller's thread. A failed write closes the connection.
     */
    fun sendData(data: ByteArray) {
        val socket = socket ?: return
        if (!isConnecting) return
        val write = Runnable {
            try {
                socket.getOutputStream().apply { write(data); flush() }
            } catch (e: IOException) {
                closeQuietly(socket)
            }
        }
        if (config.threadStrategy == ThreadStrategy.SYNC) write.run() else sender.execute(write)
    }

    private fun closeQuietly(socket: Socket) {
        try {
            socket.close()
        } catch (e: IOException) {
        }
    }

    internal companion object {
        private const val BUFFER_SIZE = 8 * 1024

        /** Emitted (this very instance) once the connection is open. */
        val CONNECTED = ByteArray(0)

        /** Emitted (this very instance) when the server closed the connection or it broke. */
        val DISCONNECTED = ByteArray(0)
    }
}
