/*
 * Adds FLAG_TRANSLUCENT_STATUS to the activity's window, so content can draw under the status bar.
 */
package com.quadanex.common.utils

import android.app.Activity
import android.view.WindowManager

object StatusBarUtil {

    /**
     * 透明状态栏
     */
    @JvmStatic
    fun setTranslucentStatus(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}
