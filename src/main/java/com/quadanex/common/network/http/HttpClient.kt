/*
 * Builds the app's single Retrofit instance and the OkHttp client behind it, and hands out API
 * service proxies from it. getApi triggers the lazy Retrofit build. That build reads the
 * okHttpClient getter once, which wraps a fresh builder with RetrofitUrlManager and configures it
 * through setHttpClientBuilder, while setRetrofitBuilder adds the converter and the call adapter.
 * The cookie jar is shared state that the client uses for all requests.
 */
package com.quadanex.common.network.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import com.quadanex.common.network.http.encryption.SSLClient

import java.io.File
import java.lang.reflect.Modifier
import java.net.Proxy
import java.util.concurrent.TimeUnit

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.BaseNetworkApi
import me.hgj.jetpackmvvm.network.CoroutineCallAdapterFactory
import me.hgj.jetpackmvvm.network.interceptor.CacheInterceptor
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpClient : BaseNetworkApi(){


    companion object {
        /**
         * One shared instance, created on first access under a lock so that concurrent first
         * callers get the same object.
         */
        val INSTANCE: HttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HttpClient() }
    }

    /**
     * Built once on first use; the base URL here is the fixed starting point for every relative
     * service path.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("https://api.example")
            .client(okHttpClient)
            .run { setRetrofitBuilder(this) }
            .build()
    }

    /**
     * Cookies persist in SharedPreferences through appContext, so they survive restarts; being
     * lazy, appContext is only touched when the client is first built.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }

    /**
     * 获取API
     */
    fun <T> getApi(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    /**
     * Interceptors run in the order added. MyHeadInterceptor adds headers and the signature first,
     * then CacheInterceptor runs, then ResponseInterceptor, which therefore sees each response
     * before the other two.
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.apply {
            // Disk cache of 1024 * 1024 * 10 = 10,485,760 bytes under the app cache directory.
            cache(Cache(File(appContext.cacheDir, "iot_cache"), 1024 * 1024 * 10))
            cookieJar(cookieJar)
            addInterceptor(MyHeadInterceptor())
            addInterceptor(CacheInterceptor())
            // Each SSLClient value is forced with !!, so a null from any of them throws
            // NullPointerException while the client is built.
            hostnameVerifier(SSLClient.getHostnameVerifier()!!)
            sslSocketFactory(SSLClient.initSslSocketFactory()!!, SSLClient.getLocalX509TrustManager()!!)
            addInterceptor(
                ResponseInterceptor()
            )
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            // Connects directly even when a system proxy is set.
            proxy(Proxy.NO_PROXY)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        val gsonBiulder = GsonBuilder()
            .excludeFieldsWithModifiers(
                Modifier.FINAL,
                Modifier.TRANSIENT,
                Modifier.STATIC
            )
            .create()
        // The converter uses a default Gson instance.
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
        return builder
    }

    /**
     * A getter, not a stored value: each read builds a new OkHttpClient. Within this class it is
     * read only by the retrofit initializer, so one client is built.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val client = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder())
            return setHttpClientBuilder(client).build()
        }

}
