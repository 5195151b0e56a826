// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

/**
 * A failed request: the server's error code and message, or one of the local codes of
 * [ExceptionHandle] (1002 = network unreachable, 1006 = timeout, ...). [errorLog] holds the
 * technical detail for logs.
 */
class AppException(
    val errCode: Int,
    error: String?,
    val errorLog: String? = error,
    cause: Throwable? = null
) : Exception(error, cause) {

    val errorMsg: String = error ?: ""
}
