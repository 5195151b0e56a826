// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build

val Context.wifiManager: WifiManager?
    get() = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager

val Context.connectivityManager: ConnectivityManager?
    get() = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

val Context.locationManager: LocationManager?
    get() = applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

/** [dp] density-independent pixels in pixels of this context's screen, rounded. */
fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/** [dp] density-independent pixels in pixels of [context]'s screen, rounded. */
@JvmName("dp2pxOf")
fun dp2px(context: Context, dp: Int): Int = context.dp2px(dp)

/** This app's versionName from the manifest, "" when it has none. */
fun Context.getVersionName(): String = try {
    packageManager.getPackageInfo(packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

/** [context]'s app versionName from the manifest, "" when it has none. */
@JvmName("getVersionNameOf")
fun getVersionName(context: Context): String = context.getVersionName()

/** [context]'s app versionCode from the manifest, 0 when it cannot be read. */
@Suppress("DEPRECATION")
fun getVersionCode(context: Context): Int = try {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
} catch (e: PackageManager.NameNotFoundException) {
    0
}
