/*
 * Declares a Retrofit call that streams a file from any full URL with a caller-built RANGE header,
 * such as bytes=1024- to resume from byte 1024; @Streaming keeps the whole body out of memory.
 */
package com.quadanex.common.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownLoadService {
    /**
     * @param start       RANGE 请求头
     * @param url         下载地址
     */
    @Streaming
    @GET
    @Headers("Cache-Control: no-cache,max-age:0")
    suspend fun downloadFile(
        @Header("RANGE") start: String,
        @Url url: String
    ): Response<ResponseBody>
}
