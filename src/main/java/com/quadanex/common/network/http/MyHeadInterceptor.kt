/*
 * Adds identity headers and a request signature to every outgoing call. The signature is an MD5
 * over the login token, a timestamp in seconds, a random nonce and a text form of the request's
 * parameters. That text is the decoded query for GET, the body text for POST and PUT, and nothing
 * for other methods. The ts and nonce headers carry the same values that went into the hash.
 */
package com.quadanex.common.network.http

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.FunctionUtils
import com.mivevo.utils.MD5Util

import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

import me.hgj.jetpackmvvm.base.appContext

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class MyHeadInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Headers go onto a copy of the request; the original is only read for its method, URL and
        // body.
        val requestBuilder = chain.request().newBuilder()
        // The User-Agent prefix tells a tablet from a phone, e.g. a phone sends Android_ followed
        // by the tenant id.
        val tab = if (FunctionUtils.isPad(appContext)) "Andipad_" else "Android_"
        requestBuilder.addHeader("User-Agent", tab + IotBase.getTenantId())
        // authorization and id are sent only when a cached user with those fields exists.
        CacheUtil.getUser()?.auth?.let {
            requestBuilder.addHeader("authorization", it)
        }
        CacheUtil.getUser()?.userId?.let {
            requestBuilder.addHeader("id", it)
        }
        requestBuilder.addHeader("tenantId", IotBase.getTenantId())
        var sb = ""

        //=======添加sign开始==========
        val request = chain.request()
        // Lower-cased so that GET and get select the same branch; methods such as DELETE match no
        // branch and sign an empty parameter string.
        val method = request.method.toLowerCase().trim()
        when (method) {
            "get"->{
                var params = URLDecoder.decode(request.url.encodedQuery.toString(), "UTF-8")
                // A URL with no query has a null encodedQuery, which toString turns into the text
                // null; this resets it so that nothing is signed for it.
                if (params == "null") {
                    params = ""
                }
                sb = params
            }
            "post", "put"->{
                val requestBody = request.body
                var charset = Charset.forName("UTF-8")
                if (requestBody != null) {
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                        when {
                            contentType.type.toLowerCase() == "multipart" -> {
                            }
                        }
                    }
                    // If writing or parsing the body throws, the error is dropped and sb stays
                    // empty, so the signature then covers no body.
                    try {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        var params: String? = URLEncoder.encode(buffer.readString(charset), "UTF-8")
                        params = URLDecoder.decode(params, "UTF-8")
                        params = ByteUtil.getAllJsonData(params)
                        sb = params
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Milliseconds become whole seconds, e.g. 12345678 ms gives ts 12345.
        val timeStamp = System.currentTimeMillis() / 1000
        val nonce = ByteUtil.getRandomString(32)

        val token = CacheUtil.getUser()?.auth ?: ""

        // Example: token t, ts 12345, nonce N and params a=1 hash the string t12345Na=1; with no
        // cached user the token part is empty.
        val sign = MD5Util.getMD5StringBit32(StringBuilder().append(token).append(timeStamp).append(nonce).append(sb).toString().trim())
        requestBuilder.addHeader("sign", sign)
        requestBuilder.addHeader("ts", timeStamp.toString())
        requestBuilder.addHeader("nonce", nonce)
        return chain.proceed(requestBuilder.build())
    }
}
