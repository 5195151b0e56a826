// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network.interceptor

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Uses the HTTP cache when the phone is offline: the request is answered from the cache (stale
 * entries up to [day] days are accepted); online answers are marked to be revalidated on the
 * next request.
 */
class CacheInterceptor(private val day: Int = 7) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val online = NetworkUtil.isNetworkAvailable(appContext)
        var request = chain.request()
        if (!online) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        val response = chain.proceed(request)
        val cacheControl = if (online) {
            "public, max-age=0"
        } else {
            "public, only-if-cached, max-stale=${day * 24 * 60 * 60}"
        }
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", cacheControl)
            .build()
    }
}
