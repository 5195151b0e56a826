// Replaces com.github.franmontiel:PersistentCookieJar (not served); written from the app's calls, not from the library's source.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Where a PersistentCookieJar keeps its persistent cookies across process restarts. */
interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
