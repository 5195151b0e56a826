// Replaces com.github.franmontiel:PersistentCookieJar (not served); written from the app's calls, not from the library's source.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/**
 * A set of cookies where a cookie's identity is its name, domain, path, secure and host-only flags (as a
 * browser keys them): a newer cookie of the same identity replaces the older one, whatever its value.
 */
class SetCookieCache : CookieCache {
    /**
     * Iteration keeps the order of first insertion, even when a cookie is replaced, whereas the
     * library's cache is a HashSet with no fixed order.
     */
    private val cookies = LinkedHashMap<String, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) {
        for (cookie in cookies) this.cookies[identity(cookie)] = cookie
    }

    override fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    internal companion object {
        fun identity(cookie: Cookie): String =
            "${cookie.name}|${cookie.domain}|${cookie.path}|${cookie.secure}|${cookie.hostOnly}"
    }
}
