/*
 * Formats an hour and minute as zero-padded text with a leading space, so 7 and 5 give " 07:05".
 */
package com.quadanex.settings.utils

import android.content.Context

object TimeUtils {

    //转换时间
    fun getFormatTime(context: Context, hour: Int, minute: Int): String {
        val sb = StringBuilder()
        sb.append(" ")
            .append(if (hour < 10) "0$hour" else hour).append(":")
            .append(String.format("%02d", minute))
        return sb.toString()
    }
}
