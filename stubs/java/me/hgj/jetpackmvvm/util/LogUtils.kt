// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.util

import android.util.Log
import me.hgj.jetpackmvvm.ext.util.jetpackMvvmLog

object LogUtils {

    private const val TAG = "JetpackMvvm"

    /** Writes [message] to the debug log while jetpackMvvmLog is on. */
    fun debugInfo(message: String) {
        if (jetpackMvvmLog) Log.d(TAG, message)
    }
}
