// Replaces io.github.lucksiege:pictureselector's ScreenUtils (its other dependencies are not served); written from the app's one call.
package com.luck.picture.lib.tools

import android.content.Context

object ScreenUtils {
    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
