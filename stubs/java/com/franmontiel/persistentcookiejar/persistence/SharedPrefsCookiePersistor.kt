// Replaces com.github.franmontiel:PersistentCookieJar (not served); written from the app's calls, not from the library's source.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence": one entry a cookie, keyed by its
 * identity (scheme, domain, path, name), holding the cookie in Set-Cookie form, which OkHttp parses back
 * with its domain, path, expiry and flags.
 */
class SharedPrefsCookiePersistor(private val preferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) :
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        val broken = ArrayList<String>()
        for ((key, value) in preferences.all) {
            val cookie = (value as? String)?.let { parse(key, it) }
            if (cookie != null) cookies += cookie else broken += key
        }
        // Entries that cannot be read are deleted here, whereas the library's loadAll only skips
        // them.
        if (broken.isNotEmpty()) {
            val editor = preferences.edit()
            broken.forEach { editor.remove(it) }
            editor.apply()
        }
        return cookies
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        if (cookies.isEmpty()) return
        val editor = preferences.edit()
        // Stores the cookie's Set-Cookie text, whereas the library stores a hex-encoded Java
        // serialization, so entries in the library's format fail to parse here and are deleted.
        for (cookie in cookies) editor.putString(key(cookie), cookie.toString())
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        if (cookies.isEmpty()) return
        val editor = preferences.edit()
        for (cookie in cookies) editor.remove(key(cookie))
        editor.apply()
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name

    /** The cookie stored under [key]: parsed against a URL on its own domain and path. */
    private fun parse(key: String, setCookie: String): Cookie? = try {
        val domainAndPath = key.substringBeforeLast('|').substringAfter("://")
        val url = HttpUrl.Builder().scheme("https")
            .host(domainAndPath.substringBefore('/'))
            .encodedPath("/" + domainAndPath.substringAfter('/', ""))
            .build()
        Cookie.parse(url, setCookie)
    } catch (e: IllegalArgumentException) {
        null
    }
}
