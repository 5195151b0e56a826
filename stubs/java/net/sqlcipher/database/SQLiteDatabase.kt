// Stand-in for net.zetetic:android-database-sqlcipher (served, but its native libsqlcipher.so cannot load on a desktop JVM); written from the app's one call.
package net.sqlcipher.database

import android.content.Context

/**
 * The app calls only [loadLibs], at start, and opens no SQLCipher database (Room runs on Android's own
 * SQLite). On a device loadLibs loads SQLCipher's native library; on a desktop JVM there is none to load,
 * so here it does nothing.
 */
object SQLiteDatabase {
    /**
     * Never throws; SQLCipher's throws UnsatisfiedLinkError without its library.
     */
    @JvmStatic
    fun loadLibs(context: Context) {
    }
}
