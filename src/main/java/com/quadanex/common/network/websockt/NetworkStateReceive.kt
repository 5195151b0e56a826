/*
 * The broadcast counterpart of NetworkStateListener. Each broadcast re-reads availability through
 * NetworkUtil, so both paths feed WebSocketManager.netWorkChange the same way.
 */
package com.quadanex.common.network.websockt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.network.manager.NetState

/**
 * 网络变化广播（N 以下）：把当前网络状态交给 WebSocketManager.netWorkChange
 */
class NetworkStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WebSocketManager.netWorkChange(NetState(isSuccess = NetworkUtil.isNetworkAvailable(context)))
    }
}
