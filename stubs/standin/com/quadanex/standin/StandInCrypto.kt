// Stand-in for the secrets the vendor's cloud and robot firmware share with the app: the tenant AES key
// (what the app's common/utils/AesUtil encrypt/decrypt use) and the per-robot map key (AesUtil.getMd5Key/decryptMap).
package com.quadanex.standin

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object StandInCrypto {
    fun md5Hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** What the app's (missing) MD5Util.getMD5StringBit16 is taken to be: the middle 16 of the 32 lower-case hex digits. */
    fun md5Bit16(text: String): String = md5Hex(text).substring(8, 24)

    private fun aes(mode: Int, key: String, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key.toByteArray(), "AES")) }.doFinal(data)

    fun encryptWithKey(key: String, text: String): String =
        Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, text.toByteArray()))

    fun decryptWithKey(key: String, base64: String): String =
        String(aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(base64.trim())))

    /** AesUtil.encrypt: AES/ECB/PKCS5 with the UTF-8 bytes of md5Bit16(tenantId), Base64. */
    fun encrypt(tenantId: String, text: String) = encryptWithKey(md5Bit16(tenantId), text)

    fun decrypt(tenantId: String, base64: String) = decryptWithKey(md5Bit16(tenantId), base64)

    /** Decrypts when the value is a cipher text of this tenant, else returns it as it is (fields some screens send plain). */
    fun decryptOrPlain(tenantId: String, value: String?): String? =
        value?.let { runCatching { decrypt(tenantId, it) }.getOrNull()?.takeIf { p -> p.isNotEmpty() && p.all { c -> c >= ' ' } } ?: it }

    /** AesUtil.getMd5Key: the key of a robot's map and plan objects. */
    fun mapKey(sn: String, productId: String, mac: String): String {
        val k0 = (mac.replace(":", "").lowercase() + productId).substring(0, 16)
        return md5Bit16(encryptWithKey(k0, "$sn+$productId+$sn"))
    }

    /** The content of a map or plan object as AesUtil.decryptMap reads it: UTF-8 Base64 of AES(hex string of the bytes). */
    fun sealObject(key: String, plain: ByteArray): ByteArray =
        encryptWithKey(key, plain.joinToString("") { "%02x".format(it) }).toByteArray()

    fun openObject(key: String, sealed: ByteArray): ByteArray =
        decryptWithKey(key, String(sealed)).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
