/*
 * Wraps javax.crypto AES in helpers that turn text into Base64 ciphertext and back. encrypt and
 * decrypt derive their key from IotBase.tenantId through MD5Util on every call, so decrypt only
 * reverses encrypt while the tenant id stays the same. getMd5Key builds a per-device key by
 * running encryptKey over serial and product values and hashing the Base64 result. decryptMap
 * reverses Base64 AES text and turns the plaintext into bytes through ByteUtil.
 */
package com.quadanex.common.utils

import com.quadanex.common.device.IotBase
import com.mivevo.utils.MD5Util
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

object AesUtil {
    /**
     * AES加密
     * @param input 加密输入数据
     * @return
     */
    fun encrypt(input: String): String {
        val cipher = Cipher.getInstance("AES");
        // The key's UTF-8 bytes must total 16, 24 or 32 for AES, or cipher.init throws
        // InvalidKeyException; key!! throws NullPointerException if the helper returns null.
        val key = MD5Util.getMD5StringBit16(IotBase.tenantId)
        val secretKeySpec =
            SecretKeySpec(key!!.toByteArray(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        val output = cipher.doFinal(input.toByteArray(StandardCharsets.UTF_8));
        val retData: String = Base64.getEncoder().encodeToString(output);
        return retData;
    }

    fun decrypt(encryptData: String?): String {
        val cipher = Cipher.getInstance("AES");
        val key = MD5Util.getMD5StringBit16(IotBase.tenantId)
        val secretKeySpec =
            SecretKeySpec(key!!.toByteArray(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        val output = cipher.doFinal(Base64.getDecoder().decode(encryptData));
        val outString: String = String(output)
        return outString;
    }

    fun encrypts(input: String): String {
        return encrypt(input)!!

    }

    fun decrypts( encryptData: String?): String {
        return decrypt(encryptData)!!
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun getMd5Key(devsn: String, productId: String, devMac: String): String {
        val replace = devMac.replace(":", "").toLowerCase()
        // devMac（去冒号、小写）与 productId 拼接，取前16位作为 AES 密钥
        val encodeStr = replace + productId
        // 待加密数据
        val md5EncryptKey =
            devsn + "+" + productId + "+" + devsn
        // Example: MAC "AA:BB:CC:DD:EE:FF" and productId "P1234567" join to
        // "aabbccddeeffP1234567", giving key "aabbccddeeffP123"; with devsn "S9" the plaintext is
        // "S9+P1234567+S9". If the joined text is under 16 chars, substring throws
        // StringIndexOutOfBoundsException.
        val encryData: String = encryptKey(md5EncryptKey, encodeStr.substring(0, 16))!!

        // The result is the MD5Util digest of the Base64 ciphertext, so it changes if any of the
        // three inputs changes.
        val md5Key = MD5Util.getMD5StringBit16(encryData)
        return md5Key
    }

    /**
     * AES加密
     * @param input 加密输入数据
     * @return
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Works like encrypt, but the caller supplies the key string, whose UTF-8 bytes must total 16,
     * 24 or 32.
     */
    fun encryptKey(input: String, key: String): String {
        val cipher = Cipher.getInstance("AES");
        val secretKeySpec =
            SecretKeySpec(key!!.toByteArray(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        val output = cipher.doFinal(input.toByteArray(StandardCharsets.UTF_8));
        val retData: String = Base64.getEncoder().encodeToString(output);
        return retData;
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decryptMap(encryptData: ByteArray, key: String): ByteArray {
        // encryptData holds Base64 text as UTF-8 bytes, so it is turned back into a String for the
        // decoder.
        val encrtpDataStr = encryptData?.let { String(it, charset("UTF-8")) }
        val cipher = Cipher.getInstance("AES");
        val secretKeySpec =
            SecretKeySpec(key!!.toByteArray(StandardCharsets.UTF_8), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

        val output = cipher.doFinal(Base64.getDecoder().decode(encrtpDataStr));
        val outString = String(output)
        // The decrypted text goes to ByteUtil.hexStringToByteArray, and its result is returned.
        return ByteUtil.hexStringToByteArray(outString)
    }


}
