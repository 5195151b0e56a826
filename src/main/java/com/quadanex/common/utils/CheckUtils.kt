/*
 * Throttles repeated clicks: reading isDoubleClick returns true only when more than 500 ms of
 * uptime have passed since the previous read, and every read restarts the timer.
 */
package com.quadanex.common.utils

import android.os.SystemClock

/**
 *
 * 防止重复快速的点击
 */
object CheckUtils {

    private var mClickTime: Long = 0
    @get:JvmName("isDoubleClickValue")
    val isDoubleClick: Boolean
        get() {
            var isDouble = false
            if (SystemClock.uptimeMillis() - mClickTime > 500) {
                isDouble = true
            }
            mClickTime = SystemClock.uptimeMillis()
            return isDouble
        }

    fun isDoubleClick() = isDoubleClick
}
