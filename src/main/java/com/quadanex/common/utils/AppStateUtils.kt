/*
 * Tests the whole process lifecycle, so any state at or past STARTED counts as foreground.
 */
package com.quadanex.common.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object AppStateUtils {

    /**
     * 应用是否在前台
     */
    @JvmStatic
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
