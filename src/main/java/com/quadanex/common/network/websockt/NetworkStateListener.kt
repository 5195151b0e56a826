/*
 * A ConnectivityManager callback. onAvailable and onLost each build a NetState holding only the
 * success flag and pass it to WebSocketManager.netWorkChange.
 */
package com.quadanex.common.network.websockt

import android.net.ConnectivityManager
import android.net.Network
import me.hgj.jetpackmvvm.network.manager.NetState

/**
 * 默认网络变化回调：把网络可用/丢失交给 WebSocketManager.netWorkChange
 */
class NetworkStateListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        WebSocketManager.netWorkChange(NetState(isSuccess = true))
    }

    /**
     * The Network argument is not read, so every loss reports false, whichever network was lost.
     */
    override fun onLost(network: Network) {
        WebSocketManager.netWorkChange(NetState(isSuccess = false))
    }
}
