/*
 * Every level passes through format, so the formatting and its fallback behave the same for d, i
 * and e.
 */
package com.quadanex.common.utils

import android.util.Log

/**
 * App log: a message, or a format string with its arguments, written to logcat under one tag.
 */
object LogUtilsRobot {

    private const val TAG = "RobotLog"

    /**
     * With no arguments, the message is logged unchanged, so a literal % needs no escaping.
     */
    private fun format(msg: String, args: Array<out Any?>): String =
        if (args.isEmpty()) msg else try {
            String.format(msg, *args)
        } catch (e: java.util.IllegalFormatException) {
            msg + " " + args.joinToString(" ")
        }

    @JvmStatic
    fun d(msg: String, vararg args: Any?) {
        Log.d(TAG, format(msg, args))
    }

    @JvmStatic
    fun i(msg: String, vararg args: Any?) {
        Log.i(TAG, format(msg, args))
    }

    @JvmStatic
    fun e(msg: String, vararg args: Any?) {
        Log.e(TAG, format(msg, args))
    }
}
