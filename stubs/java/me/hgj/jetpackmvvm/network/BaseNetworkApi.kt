// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Network client base: the subclass (the app's HttpClient) configures the OkHttp client
 * (interceptors, TLS, timeouts, cookies, cache) and the Retrofit builder (converters, call
 * adapters) it builds its services from.
 */
abstract class BaseNetworkApi {

    /**
     * Unlike the library, whose getApi calls these, nothing here calls them.
     */
    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder
}
