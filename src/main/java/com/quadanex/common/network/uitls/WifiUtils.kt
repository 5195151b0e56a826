/*
 * Wraps the system Wi-Fi, connectivity and location services: it enables Wi-Fi, scans, connects,
 * disconnects, and reads the current SSID. startScan registers wifiScanReceiver, which hands
 * results or failure to a listener held by soft reference. On failure the receiver unregisters
 * itself. Connecting takes one of two paths. The listener-based connectWifi overloads (API 29+)
 * request a WifiNetworkSpecifier network through the single networkCallback, which binds the whole
 * process to that network once it is available. The Boolean overloads save a WifiConfiguration and
 * enable it. disConnectWifi undoes the binding and the request.
 */
package com.quadanex.common.network.uitls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.PatternMatcher

import androidx.annotation.RequiresApi

import com.quadanex.common.utils.LogUtilsRobot

import java.lang.ref.SoftReference

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.util.connectivityManager
import me.hgj.jetpackmvvm.ext.util.locationManager
import me.hgj.jetpackmvvm.ext.util.wifiManager

import timber.log.Timber

/**
 * @功能:Wifi工具类
 */
object WifiUtils {

    /**
     * Both services are read once when the object is created. Every call goes through ?., so a
     * missing service gives false, -1 or "" instead of an exception.
     */
    private val wifiManager: WifiManager? = appContext.wifiManager
    private val connectivityManager: ConnectivityManager? = appContext.connectivityManager
    /**
     * Soft references: if a listener is reachable only from here, the garbage collector may clear
     * it, and its callbacks are then skipped silently, so callers must hold their own reference.
     */
    private var onNetworkConnectListenerRef: SoftReference<OnNetworkConnectListener>? = null
    private var onWifiListUpdateListenerRef: SoftReference<OnWifiListUpdateListener>? = null

    /**
     * @功能:回调接口
     */
    interface OnNetworkConnectListener {
        fun onAvailable()
        fun onUnavailable()
    }

    interface OnWifiListUpdateListener {
        fun onScanResultAvailable(scanResults: List<ScanResult>?)
        fun onScanFailure()
    }

    /**
     * Returns true if Wi-Fi is already on. Below Q it asks setWifiEnabled; on Q and later it
     * returns false without trying.
     */
    fun enableWifi(): Boolean {
        return when {
            wifiManager?.isWifiEnabled == true -> true
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> wifiManager?.setWifiEnabled(true) == true
            else -> false
        }
    }

    fun startScan(onWifiListUpdateListener: OnWifiListUpdateListener) {
        onWifiListUpdateListenerRef = SoftReference(onWifiListUpdateListener)
        // A null wifiManager makes the comparison false, so the receiver is still registered. Only
        // an explicit false from startScan reports failure.
        if (wifiManager?.startScan() == false) {
            onWifiListUpdateListenerRef?.get()?.onScanFailure()
            stopScan()
        } else {
            appContext.registerReceiver(
                wifiScanReceiver,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            )
        }
    }

    fun stopScan() {
        // unregisterReceiver throws when the receiver is not registered. runCatching makes
        // repeated or early calls harmless.
        runCatching {
            appContext.unregisterReceiver(wifiScanReceiver)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun connectWifi(
        scanResult: ScanResult,
        onNetworkConnectListener: OnNetworkConnectListener
    ) {
        // An empty password means an open network, because addNetwork sets a passphrase only when
        // the password is not empty.
        addNetwork(scanResult, "", onNetworkConnectListener)
    }

    /**
     * @param scanResult
     * @param pwd Hex String or ACSII
     * @功能: 连接
     * @param onNetworkConnectListener
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun connectWifi(
        scanResult: ScanResult,
        pwd: String,
        onNetworkConnectListener: OnNetworkConnectListener
    ) {
        addNetwork(scanResult, pwd, onNetworkConnectListener)
    }

    fun connectWifi(scanResult: ScanResult): Boolean {
        return connectWifi(scanResult, "")
    }

    /**
     * @param scanResult
     * @param pwd Hex String or ACSII
     * @return
     */
    fun connectWifi(scanResult: ScanResult, pwd: String): Boolean {
        // A null result, when there is no Wi-Fi service or no usable network id, becomes false.
        return addNetwork(scanResult.SSID, pwd) ?: false
    }

    /**
     * @param scanResult
     * @param pwd
     * @功能: Android 10
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun addNetwork(
        scanResult: ScanResult,
        pwd: String,
        onNetworkConnectListener: OnNetworkConnectListener
    ) {
        // Only the latest listener is kept, so a new connect replaces the earlier caller's
        // callbacks.
        this.onNetworkConnectListenerRef = SoftReference(onNetworkConnectListener)
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsidPattern(PatternMatcher(scanResult.SSID, PatternMatcher.PATTERN_PREFIX))
            .apply { if (pwd.isNotEmpty()) setWpa2Passphrase(pwd) }.build()
        // Asks for Wi-Fi without requiring internet and drops the other default capabilities, so a
        // local network without internet or with metering still qualifies.
        val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_FOREGROUND)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
            .setNetworkSpecifier(specifier).build()
        // The same NetworkCallback cannot be registered twice, so the earlier request is dropped
        // first. runCatching covers the first call, when nothing is registered.
        runCatching { connectivityManager?.unregisterNetworkCallback(networkCallback) }
        connectivityManager?.requestNetwork(request, networkCallback)
    }

    fun disConnectWifi() {
        // Unbinding returns process traffic to the default network. The unregister is not wrapped,
        // so calling this with no request active throws.
        connectivityManager?.bindProcessToNetwork(null)
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    fun disConnect() {
        wifiManager?.disconnect()
    }

    /**
     * @param ssid
     * @param pwd
     * @功能: Any版本
     * @return
     */
    private fun addNetwork(ssid: String, pwd: String): Boolean? {
        // Evaluating getWifiConfig already removes any saved config with the same SSID before
        // wifiManager.addNetwork runs. If addNetwork returns -1, a saved config is looked up
        // instead: for "Home" with networkId 7, enableNetwork(7, true) runs. If none is found, the
        // whole call yields null.
        return wifiManager?.addNetwork(
            getWifiConfig(ssid, pwd, pwd.isNotEmpty())
        )?.let { addedId ->
            // 添加失败时使用已保存的同名配置
            val netId = if (addedId == -1) {
                // null if no saved config carries the quoted SSID.
                wifiManager.configuredNetworks.firstOrNull {
                    it.SSID == "\"$ssid\""
                }?.networkId
            } else {
                addedId
            }
            Timber.d("netId = $netId")
            netId
        }?.let { netId ->
            wifiManager?.enableNetwork(netId, true)
        }
    }

    private fun getWifiConfig(
        ssid: String,
        pws: String,
        isHasPws: Boolean
    ): WifiConfiguration {
        val config = WifiConfiguration()
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // The SSID is wrapped in quotes, and isExist and the fallback lookup compare against the
        // same quoted form.
        config.SSID = "\"" + ssid + "\""

        val tempConfig: WifiConfiguration? = isExist(ssid)
        if (tempConfig != null) {
            // This is reached only when isExist found a config, which requires wifiManager to be
            // non-null.
            wifiManager!!.removeNetwork(tempConfig.networkId)
        }

        if (isHasPws) {
            // The passphrase is quoted, so it is used as text. The config allows WPA-PSK with TKIP
            // or CCMP and marks the network hidden.
            config.preSharedKey = "\"$pws\""
            config.hiddenSSID = true
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            config.status = WifiConfiguration.Status.ENABLED
        } else {
            // For open networks: no key management, and on N_MR1 and older a blank WEP key 0.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                config.wepKeys[0] = ""
                config.wepTxKeyIndex = 0
            }
        }
        return config
    }

    /**
     * 判断之前有没有配置过此wifi
     */
    private fun isExist(ssid: String): WifiConfiguration? {
        val configs = wifiManager?.configuredNetworks ?: emptyList()
        for (config in configs) {
            if (config.SSID == "\"$ssid\"") {
                return config
            }
        }
        return null
    }

    fun getWifiName(): String {
        // On API 27 the name comes from the active network's extraInfo. Other versions read
        // connectionInfo.ssid. Quotes are stripped, and null becomes "".
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                (connectivityManager?.activeNetworkInfo?.extraInfo ?: "").replace("\"", "")
            } else {
                ""
            }
        } else {
            (wifiManager?.connectionInfo?.ssid ?: "").replace("\"", "")
        }
    }

    /**
     * @功能: 位置信息是否开启
     * @return
     */
    fun isLocServiceEnable(): Boolean {
        val locationManager = appContext.locationManager
        val isEnableGPS = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val isEnableNetWork =
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        // Either the GPS provider or the network provider being on counts as enabled. A null
        // manager gives false.
        return isEnableGPS || isEnableNetWork
    }

    fun getNetWorkId(): Int {
        // Returns -1 when there is no service or no connection info.
        return wifiManager?.connectionInfo?.networkId ?: -1
    }

    // 启用指定的网络
    fun enableNetworkId(netWorkId : Int) {
        try{
            // The result is only logged; failures are caught and logged, not thrown.
            val enable = wifiManager?.enableNetwork(netWorkId, true) == true
            LogUtilsRobot.i("enableNetwork enable : $enable")
        }catch (e : Exception){
            LogUtilsRobot.i("enableNetwork enableNetworkId Exception: : $e")
        }
    }

    /**
     * @功能:保持连接
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Binding routes all of the process's sockets through this network even when it has no
            // internet. disConnectWifi reverses this.
            connectivityManager?.bindProcessToNetwork(network)
            onNetworkConnectListenerRef?.get()?.onAvailable()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onNetworkConnectListenerRef?.get()?.onUnavailable()
        }
    }

    private val wifiScanReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A false extra means the list was not refreshed. On success the receiver stays
            // registered and keeps reporting later scans until stopScan is called.
            val updateSuccess = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            if (updateSuccess) {
                Timber.d("有WIFI信息")
                onWifiListUpdateListenerRef?.get()
                    ?.onScanResultAvailable(wifiManager?.scanResults)
            } else {
                Timber.d("没WIFI信息")
                onWifiListUpdateListenerRef?.get()?.onScanFailure()
                stopScan()
            }
        }
    }

}
