// Replaces me.jessyan:retrofit-url-manager (not served); written from the app's calls, not from the library's source.
package me.jessyan.retrofiturlmanager

import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Points the requests of an OkHttp client at domains chosen at run time. A request whose Retrofit method
 * carries `@Headers("Domain-Name: <name>")` goes to the domain put under that name; every other request
 * (and one naming a domain nobody put) goes to the global domain. Scheme, host and port come from the
 * domain, the domain's path is put in front of the request's path, the query stays. The `Domain-Name`
 * header itself never leaves the app. With no domain set a request goes out as built.
 */
class RetrofitUrlManager private constructor() {

    private val domains = ConcurrentHashMap<String, HttpUrl>()

    @Volatile
    private var globalDomain: HttpUrl? = null

    private val interceptor = Interceptor { chain -> chain.proceed(redirect(chain.request())) }

    /** Adds the redirecting interceptor to [builder]; called before the app adds its own. */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    /** The domain of every request that names no domain of its own, e.g. `https://eu-api.example.net`. */
    fun setGlobalDomain(url: String) {
        globalDomain = url.toHttpUrl()
    }

    /** The domain of the requests whose `Domain-Name` header is [domainName]. */
    fun putDomain(domainName: String, domainUrl: String) {
        domains[domainName] = domainUrl.toHttpUrl()
    }

    private fun redirect(request: Request): Request {
        // DOMAIN_NAME_HEADER is the bare header name here; the library's constant of that name is
        // "Domain-Name: ", the form used inside @Headers.
        val name = request.header(DOMAIN_NAME_HEADER)
        // A name that no putDomain call added falls back to the global domain here; the library's
        // RetrofitUrlManager leaves such a request on its own URL.
        val domain = name?.let { domains[it.trim()] } ?: globalDomain
        val builder = request.newBuilder().removeHeader(DOMAIN_NAME_HEADER)
        if (domain != null) builder.url(onDomain(request.url, domain))
        return builder.build()
    }

    private fun onDomain(url: HttpUrl, domain: HttpUrl): HttpUrl {
        val builder = url.newBuilder()
            .scheme(domain.scheme)
            .host(domain.host)
            .port(domain.port)
            .encodedPath("/")
        domain.encodedPathSegments.filter { it.isNotEmpty() }.forEach { builder.addEncodedPathSegment(it) }
        url.encodedPathSegments.forEachIndexed { i, segment ->
            // keep a trailing slash of the request path, skip the empty segment of a bare "/"
            if (segment.isNotEmpty() || (i > 0 && i == url.encodedPathSegments.size - 1)) builder.addEncodedPathSegment(segment)
        }
        return builder.build()
    }

    companion object {
        /** The header the app's Retrofit services use to pick a domain by name. */
        const val DOMAIN_NAME_HEADER = "Domain-Name"

        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitUrlManager() }

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = INSTANCE
    }
}
