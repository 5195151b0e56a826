/*
 * Provides byte-level conversion helpers for building and parsing packets. Integers become
 * little-endian 4-byte groups, and five of those make a 20-byte header. The helpers compute 16-bit
 * CRCs and a low-byte checksum over buffers, convert between byte arrays and hex, binary or
 * MAC-style strings, and read 2-, 4- and 8-byte integers in either byte order. Unrelated helpers
 * for sleeping, opening system settings, random strings and flattening JSON sit alongside. The
 * shown methods share no mutable state, only read-only tables, so each call stands alone and no
 * call order is required.
 */
package com.quadanex.common.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log

import com.quadanex.common.bean.databean.connectDevice.WifiHeadBean

import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale

import me.hgj.jetpackmvvm.ext.util.getRandom

import org.json.JSONException
import org.json.JSONObject

/**
 * pdu工具类
 */
object ByteUtil {
    private val mComList: MutableList<String> = ArrayList()
    /**
     * Indexed by a single bit value, 0 or 1, in toBinaryString to pick the output character.
     */
    val digits = charArrayOf('0', '1')

    /**
     * Sixteen-entry lookup table that check_crc16 indexes with a 4-bit value, once per nibble of
     * input.
     */
    val TABLE1021 = intArrayOf(
        0x0000,
        0x1081,
        0x2102,
        0x3183,
        0x4204,
        0x5285,
        0x6306,
        0x7387,
        0x8408,
        0x9489,
        0xa50a,
        0xb58b,
        0xc60c,
        0xd68d,
        0xe70e,
        0xf78f
    )

    /**
     * 创建一个20字节的wifi包头
     *
     * @param wifiHeadBean
     * @return
     */
    fun getWifiHeadByte(wifiHeadBean: WifiHeadBean): ByteArray {
        // Each field becomes 4 bytes, least significant first, and the five are joined in this
        // order to give 20 bytes; e.g. len = 300 (0x12C) contributes 2C 01 00 00.
        val head_flag_bit = intToByteArray(wifiHeadBean.head_flag)
        val cmd_group_bit = intToByteArray(wifiHeadBean.cmd_group)
        val cmd_id_bit = intToByteArray(wifiHeadBean.cmd_id)
        val len_bit = intToByteArray(wifiHeadBean.len)
        val reserved_bit = intToByteArray(wifiHeadBean.reserved)
        return head_flag_bit + cmd_group_bit + cmd_id_bit + len_bit + reserved_bit
    }

    /**
     * Runs the same CRC loop as Make_CRC, then renders the 16-bit result as four uppercase hex
     * digits with the low byte first.
     */
    fun Make_CRC_String(data: ByteArray): String {
        val data2 = ByteArray(data.size)
        System.arraycopy(data, 0, data2, 0, data.size)
        var crc = 0xFFFF
        var i = 0
        while (i < data.size) {
            // A negative byte gets 256 added so its 0..255 value is XORed into the low 8 bits of
            // crc.
            crc = crc xor (if (data2[i] < 0) data2[i] + 256 else data2[i].toInt())
            for (j in 0..7) {
                // Each of the 8 steps shifts right once and XORs in 0xA001 only when the bit
                // shifted out was 1.
                crc = if (crc and 0x0001 != 0) {
                    crc shr 1 xor 0xA001
                } else {
                    crc shr 1
                }
            }
            i++
        }
        // toHexString drops leading zeros, so the text can be 1 to 4 digits long; the branches
        // below pad and byte-swap it.
        var sb_result = Integer.toHexString(crc)
        /**
         * 解决crc数据结果只有四位或者三位或者二位的情况
         */if (sb_result.length == 4) {
            // Swaps the two byte halves; e.g. crc 0x1A2B gives "1a2b", then "2b1a", then "2B1A".
            sb_result =
                sb_result.substring(2, 4) + sb_result.substring(0, 2)
        } else if (sb_result.length == 3) {
            // Pads to four digits before swapping; e.g. 0xABC gives "0abc", then "bc0a".
            sb_result = "0$sb_result"
            sb_result =
                sb_result.substring(2, 4) + sb_result.substring(0, 2)
        } else if (sb_result.length <= 2) {
            // With two digits or fewer, the high byte is zero and goes last; e.g. 0x5 gives "05" +
            // "00" = "0500".
            sb_result =
                sb_result.padStart(2, '0') + "00"
        }

        return sb_result.uppercase(Locale.getDefault())
    }

    /**
     * Returns the raw CRC in 0..0xFFFF with no byte swap, so the caller orders the bytes; empty
     * data gives 0xFFFF.
     */
    fun Make_CRC(data: ByteArray): Int {
        val data2 = ByteArray(data.size)
        System.arraycopy(data, 0, data2, 0, data.size)
        var crc: Int = 0xFFFF // initial value
        var i = 0
        while (i < data.size) {
            crc = crc xor (if (data2[i] < 0) data2[i] + 256 else data2[i].toInt())
            for (j in 0..7) {
                crc = if (crc and 0x0001 != 0) {
                    crc shr 1 xor 0xA001
                } else {
                    crc shr 1
                }
            }
            i = i + 1
        }
        return crc
    }

    /**
     * bytes转十六进制字符串(空格分隔)
     *
     * @param data
     * @return
     */
    fun toHexString(data: ByteArray): String {
        // Each byte prints as two uppercase digits plus a space, the last one included; %02X
        // prints a negative byte as its unsigned value, e.g. -1 gives "FF ".
        var s = ""
        for (b in data) {
            s += String.format("%02X ", b)
        }
        return s
    }

    /**
     * bytes转Mac地址形式的字符串(冒号分隔)
     *
     * @param data
     * @return
     */
    fun toHexStringMAC(data: ByteArray): String {
        // Expects a non-empty array, because the substring removes the final colon; e.g. {0x0A,
        // -1} gives "0A:FF".
        var s = ""
        for (b in data) {
            s += String.format("%02X:", b)
        }
        return s.substring(0, s.length - 1)
    }

    /**
     * Reads only the first two bytes, low byte first, as an unsigned value; e.g. {0x32, 0x01}
     * gives 0x0132 = 306.
     */
    fun byteToInt(b: ByteArray): Int {
        return (b[0].toInt() and 0xFF) or ((b[1].toInt() and 0xFF) shl 8)
    }

    /**
     * Decodes the bytes as UTF-8; the array must be non-null, because b!! fails otherwise.
     */
    fun byteToString(b: ByteArray?): String? {
        return try {
            val charsetName = "UTF-8"
            val charset = Charset.forName(charsetName)
            String(b!!, charset)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * short 转  byte数组
     */
    fun shortToByte(number: Short): ByteArray {
        // Low byte goes first; e.g. 0x1234 gives {0x34, 0x12}.
        val any = number.toInt()
        val b = ByteArray(2)
        for (i in 0 until 2) {
            b[i] = any.ushr(8 * i).toByte()
        }
        return b
    }

    /**
     * An interrupt is printed and swallowed, so the call may return before the full time has
     * passed.
     */
    fun Sleep(times: Long) {
        try {
            Thread.sleep(times)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * 将16进制内容字符串转换成字节数组
     * @param hex
     * @return
     */
    fun hexToBytes(hex: String?): ByteArray? {
        // Accepts lowercase digits only: any uppercase or non-hex character returns null, and an
        // odd final character is ignored; e.g. "0a1f" gives {0x0A, 0x1F}.
        if (hex == null || hex == "") {
            return null
        }
        val length = hex.length / 2
        val hexChars = hex.toCharArray()
        val d = ByteArray(length)
        for (i in 0 until length) {
            val pos = i * 2
            val h = "0123456789abcdef".indexOf(hexChars[pos])
            val l = "0123456789abcdef".indexOf(hexChars[pos + 1])
            if (h == -1 || l == -1) {
                return null
            }
            d[i] = (h shl 4 or l).toByte()
        }
        return d
    }

    /**
     * [abcdabcd]
     * 将一个字符串转换成字节数组
     */
    fun hexStringToBytes(hexString: String?): ByteArray? {
        var hexString = hexString
        if (hexString == null || hexString == "") {
            return null
        }
        // Uppercasing first lets lowercase input match charToByte's table; trim strips only
        // leading and trailing control characters and spaces.
        hexString = hexString.uppercase(Locale.getDefault())
        hexString = hexString.trim { it <= ' ' }
        val length = hexString.length / 2
        val hexChars = hexString.toCharArray()
        val d = ByteArray(length)
        for (i in 0 until length) {
            val pos = i * 2
            // The high nibble is shifted left 4 and ORed with the low one; e.g. "1f" becomes "1F",
            // then 1 shl 4 or 15 = 0x1F.
            d[i] = (charToByte(hexChars[pos]).toInt() shl 4 or charToByte(
                hexChars[pos + 1]
            ).toInt()).toByte()
        }
        return d
    }

    /**
     * 字符转换为byte
     * @param c char
     * @return byte
     */
    private fun charToByte(c: Char): Byte {
        return "0123456789ABCDEF".indexOf(c).toByte()
    }

    /**
     * Masking to 0..255 makes negative bytes print as 8 bits; e.g. -1 gives "11111111".
     */
    fun byteToBinaryString(byte1: Byte): String? {
        return toBinaryString(byte1.toInt() and 0xFF)
    }

    /**
     * Keeps only the low 8 bits of the Int; e.g. 0x1FF gives "11111111".
     */
    fun byteToBinaryString(byte1: Int): String? {
        return toBinaryString(
            byte1 and 0xFF
        )
    }

    fun toBinaryString(i: Int): String? {
        val buf = CharArray(8)
        var charPos = 8
        // Minus binds tighter than shl, so this is 1 shl 0 = 1, a one-bit mask.
        var match = 1 shl 1 - 1
        var i = i
        // Fills all 8 slots from the right, lowest bit last; e.g. 5 gives "00000101".
        do {
            buf[--charPos] = digits[i and match]
            i = i ushr 1
        } while (charPos > 0)

        return String(buf, charPos, 8)
    }

    /**
     * android字节转换为二进制(低字节在前，高字节在后，位数=有效的字节*8，不够高位补0)
     * byte1= 50, byte2=  1时，二进制序列就是:0000000100110010
     * byte1=172, byte2=127时，二进制序列就是:01111111 10101100
     * 假如是低八位0xFF找个0x00补齐。
     */
    fun getBinaryString(b1: Byte, b2: Byte): String? {
        Log.i("info", "low：" + b1 + " high:" + b2)
        var low = "00000000"
        var high = "00000000"
        // Each byte becomes exactly 8 characters, high byte first, giving 16 in all; e.g. b1 = -1,
        // b2 = 2 gives "0000001011111111".
        if (
            b2.toInt() == 0
        ) {
            high = "00000000"
        } else if (b2 < 0) {
            // For a negative byte, Integer.toBinaryString yields 32 sign-extended bits, so
            // substring(24) keeps the last 8.
            val format = Integer.toBinaryString(b2.toInt())
            high = format.substring(24)
        } else if (b2 > 0) {
            high = Integer.toBinaryString(b2.toInt())
            if (high.length < 8) {
                val num = 8 - high.length
                for (i in 0 until num) {
                    high = "0$high"
                }
            }
        }
        if (b1.toInt() == 0) {
            low = "00000000"
        } else if (b1 < 0) {
            val format = Integer.toBinaryString(b1.toInt())
            low = format.substring(24)
        } else if (b1 > 0) {
            low = Integer.toBinaryString(b1.toInt())
            if (low.length < 8) {
                val num = 8 - low.length
                for (i in 0 until num) {
                    low = "0$low"
                }
            }
        }
        return high + low
    }

    /**
     * 跳转系统设置界面
     */
    fun jumptoAppDetailSettingIntent(context: Context) {
        // Opens the general system settings screen; FLAG_ACTIVITY_NEW_TASK lets startActivity work
        // when context is not an Activity.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_SETTINGS
        context.startActivity(intent)
    }

    //校验和
    fun getByteSumLowByte(buffer: ByteArray): Byte {
        // Signed summing leaves the same low byte as unsigned summing; e.g. 0x80 + 0x90 is -240
        // signed, and -240 and 0xff = 0x10. Buffers of size 0 or 1 give 0.
        var sum = 0
        for (i in 0 until buffer.size - 1) { // 最后一个字节不参与求和
            sum += buffer[i]
        }
        return (sum and 0xff).toByte()
    }

    /**
     * Result is unsigned, 0..65535, because byteToInt masks each byte.
     */
    fun parseData(low: Byte, high: Byte): Int { // 双字节为低字节在前，高字节在后
        val buff = ByteArray(2)
        buff[0] = low // 低字节
        buff[1] = high // 高字节
        return byteToInt(buff)
    }

    /**
     * 适用于双字节只表示正整数
     */
    fun getUnsignedInt(low: Byte, high: Byte): Int { // 双字节为低字节在前，高字节在后
        val buff = ByteArray(2)
        buff[0] = low // 低字节
        buff[1] = high // 高字节
        // byteToInt already lies in 0..0xFFFF, so the mask keeps the value; e.g. low 0xFF, high
        // 0xFF gives 65535.
        return byteToInt(buff) and 0xFFFF
    }

    fun parseHex(signedByte: Byte): Int {
        val intSigned = signedByte.toInt()
        // Maps a byte to 0..255; e.g. -2 gives 254.
        val unsignedInt = if (intSigned < 0) intSigned + 256 else intSigned
        return unsignedInt and 0XFF
    }

    fun parseHexs(signedByte: Byte): Int {
        val intSigned = signedByte.toInt()
        // Returns the signed byte value, -128..127; e.g. the byte 0xFE gives -2.
        return if (intSigned > 127) (intSigned - 256) else intSigned
    }

    /**
     * Processes the first len bytes, so len must not exceed the array size. inv() flips all 32
     * bits, so the upper 16 bits of the result are ones and the 16-bit CRC is result and 0xFFFF.
     */
    fun check_crc16(checkdata: ByteArray, len: Int): Int {
        var crc = 0xFFFF
        for (i in 0 until len) {
            // Infix calls group left to right, so the index is (crc and 15) xor (low nibble of the
            // byte), in 0..15.
            crc = (crc shr 4) xor TABLE1021[parseHex((crc and 15 xor (checkdata[i].toInt() and 15)).toByte()) % 16]
            // shr 4 sign-extends negative bytes, but toByte, parseHex and % 16 keep only the low 4
            // bits; e.g. 0xAB gives -6 = ...FFFA, so the index is 0xA xor (crc and 15).
            crc = (crc shr 4) xor TABLE1021[parseHex((crc and 15 xor (checkdata[i].toInt() shr 4)).toByte()) % 16]
        }

        return crc.inv()
    }

    private val HEXES = "0123456789abcdef".toCharArray()
    /**
     * Empty input returns null rather than ""; masking after shr 4 removes sign extension, so
     * {0x0A, -1} gives "0aff".
     */
    fun bytes2Hex(bytes: ByteArray?): String? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        val hex = StringBuilder()
        for (b in bytes) {
            hex.append(HEXES[b.toInt() shr 4 and 0x0F])
                .append(HEXES[b.toInt() and 0x0F])
        }
        return hex.toString()
    }

    /**
     * toInt(16) takes either case and values above 0x7F wrap to negative bytes, e.g. "ff" gives
     * -1; a non-hex pair throws NumberFormatException.
     */
    fun hex2Bytes(hex: String?): ByteArray? {
        if (hex == null || hex.isEmpty()) {
            return null
        }
        val array = hex.toCharArray()
        val bytes = ByteArray(array.size / 2)
        for (i in bytes.indices) {
            val value = array[i * 2].toString() + array[i * 2 + 1].toString()
            val v = value.toInt(16).toByte()
            bytes[i] = v
        }
        return bytes
    }

    /**
     * Reads 4 bytes, low first, as unsigned; each mask clears sign extension above its byte, so
     * {0, 0, 0, 0x80} gives 2147483648.
     */
    fun getUInt32(bytes: ByteArray): Long {
        val fileSize =
            ((bytes[0].toLong() and 0xFF) or ((bytes[1].toInt() shl 8) and 0xFFFF).toLong() or ((bytes[2].toInt() shl 16) and 0xFFFFFF).toLong() or ((bytes[3].toInt() shl 24).toLong() and 0xFFFFFFFFL))
        return fileSize
    }

    /**
     * Big-endian: infix calls group left to right, so each term is (byte and 0xff) shl n; {0, 0,
     * 1, 0} gives 256, and a first byte of 0x80 or above gives a negative result.
     */
    fun bytesToIntBig(src: ByteArray): Int {
        return ((src[0].toInt() and 0xff) shl 24 //或高位操作
                or (src[1].toInt() and 0xff shl 16) or (src[2].toInt() and 0xff shl 8)
                or (src[3].toInt() and 0xff shl 0))
    }

    /**
     * ByteBuffer defaults to big-endian; reading the long needs at least 8 bytes, and only the
     * first 8 are used.
     */
    fun byte2Long(bs: ByteArray): Long {
        val remaining = bs.size
        val bb = ByteBuffer.allocate(remaining)
        bb.put(bs)
        bb.flip()
        return bb.long
    }

    /**
     * Manual big-endian read of the first 8 bytes; each byte fills its own 8 bits, so += acts like
     * OR.
     */
    fun byte2Long_1(bs: ByteArray): Long {
        var value: Long = 0
        val remaining = bs.size
        for (i in 0..7) {
            val shift = (8 - 1 - i) * 8
            value += (bs[i].toLong() and 0x00000000000000ffL) shl shift // 往高位游
        }
        return value
    }

    /**
     * Returns exactly length characters, each taken from the alphabet literal at the index
     * getRandom(60) returns; a length of zero or less gives "".
     */
    fun getRandomString(length: Int): String {
        val stringBuffer = StringBuffer()
        for (i in 0 until length) {
            val number: Int = getRandom(60)
            stringBuffer.append("123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[number])
        }
        return stringBuffer.toString()
    }

    /**
     * 获取Json所有的值，（自定义）
     */
    @Throws(JSONException::class)
    fun getAllJsonData(bodyData: String?): String {
        // Joins each top-level key with its value's text and no separator; e.g. {"a":1,"b":"x"}
        // gives "a1bx". Invalid JSON throws JSONException.
        val jsonObject = JSONObject(bodyData)
        val iterator: Iterator<*> = jsonObject.keys()
        val sb = StringBuilder()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val value = jsonObject.opt(key)
            sb.append(key)
                .append(value)
        }
        return sb.toString()
    }

    /**
     * HexString转Byte
     *
     * @param s 16进制字符串
     */
    fun hexStringToByteArray(s: String): ByteArray {
        // Needs an even length, because s[i + 1] is read for each pair; Character.digit accepts
        // either case, so "7F80" gives {0x7F, -128}.
        val len = s.length
        val bytes = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            bytes[i / 2] = ((Character.digit(s[i], 16) shl 4)
                    + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return bytes
    }

    /**
     * 获取Byte无符号 0-255
     *
     * @param data 数据
     */
    fun getUnsignedByte(data: Byte): Int {
        // e.g. -1 gives 255.
        return data.toInt() and 0xFF
    }

    /**
     * Least significant byte first; e.g. -2 gives FE FF FF FF.
     */
    fun intToByteArray(num: Int): ByteArray {
        val bytes = ByteArray(4)
        bytes[0] = (num and 0xFF).toByte()
        bytes[1] = (num shr 8 and 0xFF).toByte()
        bytes[2] = (num shr 16 and 0xFF).toByte()
        bytes[3] = (num shr 24 and 0xFF).toByte()
        return bytes
    }

    /**
     * 返回十进制信号
     *
     * @param c
     */
    fun isData(c: Char): Int {
        // Only '1' gives 1; '0' and every other character give 0.
        return if (c == '1') {
            1
        } else {
            0
        }
    }
}
