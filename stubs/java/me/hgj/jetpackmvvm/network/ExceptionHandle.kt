// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

import com.google.gson.JsonParseException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Turns whatever a request threw into an [AppException] with a code the screens can branch on.
 */
internal object ExceptionHandle {

    /** Anything not listed below. */
    const val UNKNOWN = 1000

    /** The answer could not be parsed. */
    const val PARSE_ERROR = 1001

    /** No connection: host not found, connection refused or reset, TLS failure. */
    const val NETWORK_ERROR = 1002

    /** The request timed out. */
    const val TIMEOUT_ERROR = 1006

    /** The server answered with an HTTP error status. */
    const val HTTP_ERROR = 602

    fun handleException(e: Throwable?): AppException = when (e) {
        null -> AppException(UNKNOWN, "未知错误")
        is AppException -> e
        is HttpException -> AppException(HTTP_ERROR, "网络请求错误 (HTTP ${e.code()})", e.toString(), e)
        is SocketTimeoutException, is TimeoutException ->
            AppException(TIMEOUT_ERROR, "网络连接超时", e.toString(), e)
        // SocketTimeoutException is an InterruptedIOException too, so it is matched above first.
        is InterruptedIOException -> AppException(TIMEOUT_ERROR, "网络连接超时", e.toString(), e)
        is JsonParseException, is JSONException ->
            AppException(PARSE_ERROR, "解析错误", e.toString(), e)
        is IOException -> AppException(NETWORK_ERROR, "网络连接错误，请稍后重试", e.toString(), e)
        else -> AppException(UNKNOWN, e.message ?: "未知错误", e.toString(), e)
    }
}
