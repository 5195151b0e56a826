// Replaces com.github.franmontiel:PersistentCookieJar (not served); written from the app's calls, not from the library's source.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * An OkHttp cookie jar: cookies live in [cache] while the app runs, and the persistent ones (those with an
 * expiry) also in [persistor], from which a new jar starts. Session cookies die with the process; expired
 * cookies are dropped when met; [clear] forgets everything (the app's logout).
 */
class PersistentCookieJar(
    private val cache: CookieCache,
    private val persistor: CookiePersistor
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        val now = System.currentTimeMillis()
        // The library saves every persistent cookie and deletes nothing on save, whereas here
        // session and already-expired cookies are split off and their stored counterparts deleted.
        val (kept, dropped) = cookies.partition { it.persistent && it.expiresAt > now }
        // a session cookie or a deleting (expired) one replaces any stored cookie of the same identity
        persistor.removeAll(dropped)
        persistor.saveAll(kept)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = ArrayList<Cookie>()
        val matching = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt <= now) {
                expired += cookie
                iterator.remove()
            } else if (cookie.matches(url)) {
                matching += cookie
            }
        }
        if (expired.isNotEmpty()) persistor.removeAll(expired)
        return matching
    }

    @Synchronized
    fun clear() {
        cache.clear()
        persistor.clear()
    }
}
