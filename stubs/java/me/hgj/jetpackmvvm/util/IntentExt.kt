// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import java.io.Serializable

/** Two starts of the same screen closer than this (ms) count as one double click. */
private const val DOUBLE_CLICK_MILLIS = 500L

private var lastStartedTarget: String? = null
private var lastStartedAt = 0L

/** Opens [T] from this activity with [params] as extras. */
inline fun <reified T : Activity> Activity.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).putExtras(*params))
}

/**
 * Puts each pair as an extra by the type of its value (null, numbers, text, Parcelable,
 * Serializable, their arrays, lists of Parcelables, Bundles) and returns the Intent.
 */
@Suppress("UNCHECKED_CAST")
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is ArrayList<*> -> if (value.all { it is Parcelable }) {
                putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
            } else {
                putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
                value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable>)
                else -> putExtra(key, value as Serializable)
            }
            else -> throw IllegalArgumentException("extra \"$key\" has a type an Intent cannot carry: ${value.javaClass.name}")
        }
    }
    return this
}

/** The extra [key], or [defaultValue] when the Intent has none. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <O> Intent.get(key: String, defaultValue: O? = null): O? =
    (extras?.get(key) as O?) ?: defaultValue

/**
 * False when the same screen was started less than half a second ago (a double tap), true
 * otherwise; a start that passes is remembered.
 */
fun Intent.checkDoubleClick(): Boolean {
    val target = component?.className ?: action ?: toUri(0)
    val now = SystemClock.elapsedRealtime()
    if (target == lastStartedTarget && now - lastStartedAt < DOUBLE_CLICK_MILLIS) return false
    lastStartedTarget = target
    lastStartedAt = now
    return true
}
