// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.util

import com.google.gson.Gson
import kotlin.random.Random

/** The country prefix the app's accounts carry on phone numbers. */
private const val PHONE_HEAD = "86-"

/** A mainland-China mobile number, with or without a country prefix such as "86-". */
private val PHONE = Regex("^(\\+?\\d{1,4}-)?1[3-9]\\d{9}$")

private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

private const val RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

/** Whether this is a mobile phone number, e.g. "13800000000" or "86-13800000000". */
fun String?.isPhone(): Boolean = this != null && PHONE.matches(trim())

/** Whether this is an e-mail address. */
fun String?.isEmail(): Boolean = this != null && EMAIL.matches(trim())

/** The phone number with the "86-" country prefix, e.g. "13800000000" → "86-13800000000". */
fun String.phoneAddHead(): String = if (startsWith(PHONE_HEAD)) this else PHONE_HEAD + this

/** The object as JSON. */
fun Any?.toJson(): String = Gson().toJson(this)

/** A random number from 0 to [max] - 1. */
fun getRandom(max: Int): Int = Random.nextInt(max)

/** A new random string of [length] letters and digits (the receiver is not used). */
@Suppress("unused")
fun String.getRandomString(length: Int): String =
    (1..length).map { RANDOM_CHARS[Random.nextInt(RANDOM_CHARS.length)] }.joinToString("")

/** The number with at least two digits, e.g. 7 → "07", 12 → "12". */
fun Int.addZero(): String = if (this in 0..9) "0$this" else toString()

/** [number] with at least two digits (the call form of [Int.addZero]). */
@JvmName("addZeroOf")
fun addZero(number: Int): String = number.addZero()
