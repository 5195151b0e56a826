/*
 * On each connectivity broadcast this re-checks availability with NetworkUtil and publishes either
 * NETWORK_NORMAL or NETWORK_DISCOUNT to the shared event holder.
 */
package com.quadanex.common.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadanex.common.eventViewModel
import com.quadanex.common.utils.Constant
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 网络变化广播：把当前网络状态发给 eventViewModel.updateNetWorkState
 */
class ConnectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // postValue can be called from any thread; if several posts land before dispatch,
        // observers see only the last.
        eventViewModel.updateNetWorkState.postValue(
            if (NetworkUtil.isNetworkAvailable(context)) Constant.NETWORK_NORMAL else Constant.NETWORK_DISCOUNT
        )
    }
}
