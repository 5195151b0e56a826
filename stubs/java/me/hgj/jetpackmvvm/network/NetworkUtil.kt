// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Network state of the phone: connectivity, the Wi-Fi it is on, the Wi-Fi networks in range and
 * its own IP address.
 */
object NetworkUtil {

    /** What WifiManager reports when the SSID is hidden or unknown. */
    private const val UNKNOWN_SSID = "<unknown ssid>"

    /**
     * Whether the phone has a connected network.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * SSID of the Wi-Fi the phone is connected to, without the quotes Android adds; "" when there
     * is none or it cannot be read.
     */
    @Suppress("DEPRECATION")
    fun getCurrentSsid(context: Context): String {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return ""
        val ssid = wifi.connectionInfo?.ssid?.removeSurrounding("\"") ?: return ""
        return if (ssid == UNKNOWN_SSID) "" else ssid
    }

    /**
     * SSIDs of the Wi-Fi networks of the last scan, each once, hidden ones left out.
     */
    fun getSSIDList(context: Context): List<String> {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            ?: return emptyList()
        val results = try {
            wifi.scanResults
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        return results.mapNotNull { it.SSID?.removeSurrounding("\"") }
            .filter { it.isNotEmpty() && it != UNKNOWN_SSID }
            .distinct()
    }

    /**
     * The phone's first non-loopback IPv4 address, "" when it has none.
     */
    fun getLocalIpAddress(): String {
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
                ?.hostAddress ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
