/*
 * Gates Android logcat output behind two switches: the plain v, d, i, w and e methods write only
 * when ENABLE is true, and the secure variants write only when SECRET_ENABLE is true. Every call
 * prefixes the caller's tag with "Robot/", so all output shares one filter prefix.
 */
package com.mivevo.v2.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "Robot/";
    /**
     * Both flags are static and start false, so every method here does nothing until the matching
     * flag is set; ENABLE covers ordinary logs and SECRET_ENABLE the secure ones.
     */
    private static boolean ENABLE;
    private static boolean SECRET_ENABLE;

    public static void v(String tag, String msg) {
        if (ENABLE) {
            Log.v("Robot/" + tag, msg);
        }

    }

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d("Robot/" + tag, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i("Robot/" + tag, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (ENABLE) {
            Log.w("Robot/" + tag, msg);
        }

    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e("Robot/" + tag, msg);
        }

    }

    /**
     * Takes no tag, so the entry and the exception's stack trace are written under the bare
     * "Robot/" prefix.
     */
    public static void e(String msg, Exception e) {
        if (ENABLE) {
            Log.e("Robot/", msg, e);
        }

    }

    public static void e(String tag, String msg, Exception e) {
        if (ENABLE) {
            Log.e("Robot/" + tag, msg, e);
        }

    }

    public static void e(String tag, String msg, Throwable e) {
        if (ENABLE) {
            Log.e("Robot/" + tag, msg, e);
        }

    }

    public static void secureV(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.v("Robot/" + tag, msg);
        }

    }

    public static void secureD(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.d("Robot/" + tag, msg);
        }

    }

    public static void secureI(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.i("Robot/" + tag, msg);
        }

    }

    public static void secureW(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.w("Robot/" + tag, msg);
        }

    }

    public static void secureE(String tag, String msg) {
        if (SECRET_ENABLE) {
            Log.e("Robot/" + tag, msg);
        }

    }
}
