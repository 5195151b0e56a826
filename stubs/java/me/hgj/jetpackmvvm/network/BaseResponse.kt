// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

/**
 * The server's answer envelope, as the app's ApiResponse implements it: success flag, payload,
 * code and message. [T] is covariant, so e.g. an answer with a MutableList payload can feed a
 * LiveData of List.
 */
abstract class BaseResponse<out T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
