/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each byte as two lowercase hex digits;
 * the 16-character form is characters 8 to 23 of that string.
 */
package com.mivevo.utils

import java.security.MessageDigest

/**
 * MD5 digests as lowercase hex: the full 32 characters, or the middle 16 of them.
 */
object MD5Util {

    @JvmStatic
    fun getMD5StringBit32(input: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        // %02x keeps leading zeros and renders a negative byte unsigned, so byte 10 becomes 0a and
        // byte -1 becomes ff, and the result is always 32 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun getMD5StringBit16(input: String): String = getMD5StringBit32(input).substring(8, 24)
}
