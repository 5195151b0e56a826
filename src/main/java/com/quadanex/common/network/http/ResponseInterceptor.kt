/*
 * Logs each HTTP exchange and watches successful JSON responses for the server's kick-out code.
 * The request is sent first, and its description is then written to the file log. For 2xx
 * responses the whole body is read, parsed for its code field and replaced with a fresh body
 * holding the trimmed text. Code 609 posts an event on the shared EventViewModel. Non-2xx
 * responses are returned untouched.
 */
package com.quadanex.common.network.http

import android.text.TextUtils

import com.google.gson.JsonParser
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.network.ErrorCode
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.LogUtilsRobot

import java.nio.charset.Charset

import me.hgj.jetpackmvvm.util.LogUtils

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseInterceptor : Interceptor  {

    /**
     * Fetched lazily from the app-wide provider, so every interceptor call posts to the same view
     * model.
     */
    private val eventViewModel: EventViewModel by lazy {
        IotApp.instance.appViewModelProvider.get(EventViewModel::class.java)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is logged after proceed, so a call that throws here is never written to the
        // file log.
        var response = chain.proceed(request)
        val stringBuilderRequest = StringBuilder().append(DateUtils.getTimeOfMill())
            .append("--->http请求数据:").append(request).append("\n")
        FileLogUtils.writeHttpData(stringBuilderRequest.toString())
        if (response.isSuccessful) {
            val stringBuilderResponse = StringBuilder()
            val responseBody = response.body
            if (responseBody != null) {
                try {
                    val source = responseBody.source()
                    // Buffers the entire body so it can be read as text.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer()
                    var charset = Charset.forName("UTF-8")
                    val contentType = responseBody.contentType()
                    if (null != contentType) {
                        charset = contentType.charset(charset)
                    }
                    // Reads from a copy so the source buffer keeps its bytes; if a later step
                    // throws, the original response can still be returned with its body intact.
                    val respBuffer = buffer.clone()
                    val responseData = respBuffer.readString(charset)

                    // 日志中只保留前10000个字符
                    var logData = responseData
                    // A 15,000-character body is logged as its first 10,000 characters; the full
                    // text is still parsed and passed on.
                    if (!TextUtils.isEmpty(responseData) && responseData.length > 10000) {
                        logData = responseData.substring(0, 10000)
                    }
                    stringBuilderResponse.append("${DateUtils.getTimeOfMill()}--->http返回数据:${logData}\n")
                    val jsonObject = JsonParser().parse(responseData)
                    // Invalid JSON, a body that is not an object, or a missing code field (through
                    // !!) throws here and falls to the catch.
                    val codeInt = jsonObject.asJsonObject.get("code")
                    if (codeInt!!.asInt == ErrorCode.NO_AUTH) {
                        eventViewModel.kickOutFromServerEvent.postValue("")
                        LogUtilsRobot.d("用户被踢 kick out ,错误码 609")
                    }

                    // The consumed body is replaced with one built from the text just read,
                    // trimmed, keeping the original content type.
                    val body: ResponseBody = ResponseBody.create(contentType, responseData.trim())
                    response = response.newBuilder().body(body).build()
                } catch (e: Exception) {
                    // On any parse failure the response goes back as received, and no console log
                    // is written for it.
                    return response
                }
            } else {
                LogUtils.debugInfo("响应体为空")
                stringBuilderResponse.append("http no responseBody 没回复")
            }
            // Calls to these two endpoints skip the console log; every other successful call
            // prints both its request and its response.
            if (!(request.url.toString().contains(
                    "smart-home-service/smartHome/user/getDeviceInfoByUserId"
                ) || request.url.toString()
                    .contains("device-service/app/shared/history"))
            ) {

                LogUtilsRobot.d("\n$stringBuilderRequest")
                LogUtilsRobot.d("\n$stringBuilderResponse\n")
            }
        }
        return response
    }
}
