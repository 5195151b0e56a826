// Replaces com.tencent:mmkv (served, but its native libmmkv.so cannot load on a desktop JVM); written from the app's calls, not from the library's source.
package com.tencent.mmkv

import android.content.Context
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.Properties

/**
 * A key-value store: one instance an id, kept in `<root>/<id>.properties` (root set by [initialize]) and
 * written through on every encode. Each value is stored with its type, so a decode of another type gives
 * the default, as does a missing or null key. Encoding a null String or ByteArray removes the key.
 */
class MMKV private constructor(private val file: File) {

    private val values = Properties()

    init {
        if (file.isFile) file.inputStream().use { values.load(it) }
    }

    fun encode(key: String?, value: String?): Boolean = put(key, value?.let { "s:$it" })
    fun encode(key: String?, value: Int): Boolean = put(key, "i:$value")
    fun encode(key: String?, value: Long): Boolean = put(key, "l:$value")
    fun encode(key: String?, value: Boolean): Boolean = put(key, "b:$value")
    fun encode(key: String?, value: Float): Boolean = put(key, "f:$value")
    fun encode(key: String?, value: Double): Boolean = put(key, "d:$value")
    fun encode(key: String?, value: ByteArray?): Boolean =
        put(key, value?.let { "x:" + Base64.encodeToString(it, Base64.NO_WRAP) })

    fun decodeString(key: String?): String? = decodeString(key, null)
    fun decodeString(key: String?, defaultValue: String?): String? = get(key, 's') ?: defaultValue

    fun decodeInt(key: String?, defaultValue: Int): Int = get(key, 'i')?.toIntOrNull() ?: defaultValue
    fun decodeLong(key: String?, defaultValue: Long): Long =
        (get(key, 'l') ?: get(key, 'i'))?.toLongOrNull() ?: defaultValue

    fun decodeBool(key: String?): Boolean = decodeBool(key, false)
    fun decodeBool(key: String?, defaultValue: Boolean): Boolean =
        get(key, 'b')?.toBooleanStrictOrNull() ?: defaultValue

    fun decodeFloat(key: String?, defaultValue: Float): Float = get(key, 'f')?.toFloatOrNull() ?: defaultValue
    fun decodeDouble(key: String?, defaultValue: Double): Double =
        (get(key, 'd') ?: get(key, 'f'))?.toDoubleOrNull() ?: defaultValue

    fun decodeBytes(key: String?, defaultValue: ByteArray?): ByteArray? =
        get(key, 'x')?.let { Base64.decode(it, Base64.NO_WRAP) } ?: defaultValue

    @Synchronized
    private fun get(key: String?, type: Char): String? {
        val stored = values.getProperty(key ?: return null) ?: return null
        return if (stored.length >= 2 && stored[0] == type && stored[1] == ':') stored.substring(2) else null
    }

    @Synchronized
    private fun put(key: String?, stored: String?): Boolean {
        if (key == null) return false
        val previous = if (stored == null) values.remove(key) else values.setProperty(key, stored)
        return try {
            // Unlike MMKV, which appends each change to a memory-mapped file, every encode here
            // rewrites and syncs the whole file, so one write costs time in proportion to the
            // store's size.
            save()
            true
        } catch (e: IOException) {
            // what is on disk did not change: keep memory the same
            if (previous == null) values.remove(key) else values[key] = previous
            false
        }
    }

    /** Writes all values to a temporary file beside [file], then moves it over [file]. */
    private fun save() {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        FileOutputStream(tmp).use { out ->
            values.store(out, null)
            out.fd.sync()
        }
        if (!tmp.renameTo(file)) {
            file.delete()
            if (!tmp.renameTo(file)) throw IOException("cannot replace $file")
        }
    }

    companion object {
        @Volatile
        private var rootDir: String? = null
        /** By file, so one file never has two instances that overwrite each other. */
        private val instances = HashMap<String, MMKV>()

        /** Stores under `<filesDir>/mmkv`; returns that folder. */
        @JvmStatic
        fun initialize(context: Context): String = initialize(context, File(context.filesDir, "mmkv").absolutePath)

        /** Stores under [rootDir]; returns it. */
        @JvmStatic
        fun initialize(context: Context, rootDir: String): String {
            File(rootDir).mkdirs()
            this.rootDir = rootDir
            return rootDir
        }

        /** The store named [mmapID] under the current root; one instance a file while the process lives. */
        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(instances) {
            val root = rootDir ?: throw IllegalStateException("MMKV.initialize() must be called first")
            // Unlike MMKV, which keeps its data in its own binary files, each id maps to a
            // URL-encoded Java properties file, so data that MMKV itself wrote is not read here.
            val file = File(root, URLEncoder.encode(mmapID, "UTF-8") + ".properties").absoluteFile
            instances.getOrPut(file.path) { MMKV(file) }
        }
    }
}
