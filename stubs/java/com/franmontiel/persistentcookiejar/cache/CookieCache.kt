// Replaces com.github.franmontiel:PersistentCookieJar (not served); written from the app's calls, not from the library's source.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** The in-memory cookies of a PersistentCookieJar; its iterator may remove. */
interface CookieCache : MutableIterable<Cookie> {
    /** Adds [cookies], each replacing a cached cookie of the same name, domain, path and flags. */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
