package com.quadanex.common.app.model

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

object FileManagerVMRetrofitBuilder2 : () -> Retrofit {
    override fun invoke(): Retrofit {
        // Connect, read and write are each limited to 30 seconds on their own. HEADERS logs
        // headers but no bodies.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            //用 Interceptor 实现一个简单的日志打印
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))

        //初始化 Retrofit
        return Retrofit.Builder()
            .baseUrl("https://www.baidu.com")
            .client(httpClient.build())
            .build()
    }
}
