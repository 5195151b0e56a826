/*
 * Keeps one process-wide WebSocket connection. The object is also that connection's listener and
 * tracks the connection's state in status. init opens a socket through the shared client, marks it
 * Connecting and registers one network watcher. netWorkChange and onFailure both call reConnect,
 * which repeats init with the stored URL only while the app is in the foreground, not already
 * connecting and auto-connect is on. onOpen starts both heartbeats and, when the last init asked
 * for it, logs in once with the cached token. Incoming frames go to MessageParser, and identity
 * checks ignore callbacks from a socket that has been replaced.
 */
package com.quadanex.common.network.websockt

import android.content.IntentFilter
import android.os.Build

import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.WebSocketRequest
import com.quadanex.common.utils.CacheUtil
import com.orhanobut.logger.Logger

import me.hgj.jetpackmvvm.ext.lifecycle.KtxAppLifeObserver
import me.hgj.jetpackmvvm.ext.util.connectivityManager
import me.hgj.jetpackmvvm.network.manager.NetState

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import timber.log.Timber

object WebSocketManager : WebSocketListener() {
    private var webSocket: WebSocket? = null
    var status = WSConnStatus.Closed
        private set
    private var wsUrl: String? = null
    private var mNetworkStateListener: NetworkStateListener? = null
    private var mNetworkStateReceive: NetworkStateReceive? = null
    /**
     * -1 means no kick-out is pending. Any other value makes the next failure of the current
     * socket skip reconnecting and resets the value to -1.
     */
    private var kickOutCode = -1
    /**
     * When false, reConnect does nothing, so neither network recovery nor failures reopen the
     * socket.
     */
    private var isAutoConnect = true
    // 连接成功后是否用上一次登录的token自动登录
    private var isAutoLogin = false

    fun setAutoConnect(isAutoConnect :Boolean){
        this.isAutoConnect=isAutoConnect
    }

    /**
     * Cancels any previous socket before replacing the field, so that socket's later callbacks
     * fail the identity checks below. A watcher is registered only while its field is null, so
     * repeated init calls do not register twice.
     */
    fun init(webSocketUrl: String,isAutoLogin: Boolean=false) {
        this.wsUrl = webSocketUrl
        webSocket?.cancel()
        webSocket = WebSocketClient.INSTANCE.getWebSocketClient(wsUrl!!, this)
        status = WSConnStatus.Connecting
        this.isAutoLogin = isAutoLogin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (mNetworkStateListener==null) {
                mNetworkStateListener= NetworkStateListener()
                IotApp.getAppContext().connectivityManager?.registerDefaultNetworkCallback(
                    mNetworkStateListener!!
                )
            }
        } else {
            if (mNetworkStateReceive == null) {
                mNetworkStateReceive = NetworkStateReceive()
                IotApp.getAppContext().registerReceiver(
                    mNetworkStateReceive,
                    IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                )
            }
        }
    }
    /**
     * Starts false, so onFailure does not reconnect until netWorkChange has reported a successful
     * NetState.
     */
    private var networkAvailable = false

    fun netWorkChange(netState: NetState) {
        networkAvailable = netState.isSuccess
        // 网络可用、应用在前台且websocket未连接时进行重连
        if (netState.isSuccess && status!=WSConnStatus.Open && status!=WSConnStatus.Connecting && KtxAppLifeObserver.isForeground().value) {
            reConnect(true)
        }
    }

    /**
     * 取消websocket连接
     */
    fun cancel() {
        if (webSocket != null) {
            webSocket!!.cancel()
        } else {
            Logger.e("webSocket 没有初始化，请先执行init")
        }
    }

    /**
     * 关闭websocket连接
     */
    fun close() {
        Timber.d("关闭WebSocket")
        if (webSocket != null || status == WSConnStatus.Open) {
            webSocket!!.close(1000, "")
            // Stopping heartbeats and unregistering the watcher means network-driven reconnects
            // resume only after a new init.
            HeartBeatManager.stopHeartBeat()
            HeartBeatManager.stopDeviceHeartBeat()
            unRegisterCallBack()
        } else {
            Logger.e("webSocket 没有初始化，请先执行init")
        }
    }

    /**
     * 注销网络状态监听
     */
    private fun unRegisterCallBack() {
        // Any exception here, including one from a null watcher, is swallowed and leaves the field
        // unchanged. Fields are nulled only after a normal unregister.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                IotApp.getAppContext().connectivityManager?.unregisterNetworkCallback(
                    mNetworkStateListener!!
                )
                mNetworkStateListener = null
            } else {
                IotApp.getAppContext().unregisterReceiver(mNetworkStateReceive)
                mNetworkStateReceive = null
            }
        }
    }

    /**
     * websocket 重连
     */
    fun reConnect(isAutoLogin :Boolean) {
        Timber.d( "尝试重连, 应用是否在前台：${KtxAppLifeObserver.isForeground().value}, 是否有网络：${networkAvailable}")
        // Requires a previous init because wsUrl is unwrapped. Only Connecting blocks a retry, so
        // a call while Open goes through init and replaces the socket.
        if (KtxAppLifeObserver.isForeground().value && status != WSConnStatus.Connecting && isAutoConnect) {
            init(wsUrl!!,isAutoLogin)
        }
    }

    /**
     * 使用webSocket发送数据
     */
    @Synchronized
    fun send(text: WebSocketRequest<*>) {
        // Requires init to have created a socket. @Synchronized serialises concurrent senders on
        // this object.
        val json=Gson().toJson(text)
        // The Boolean from OkHttp's send, false when the socket is closed or its queue is full, is
        // only logged and never retried.
        Timber.d("webSocket 发送消息：$json, 结果：${(webSocket!!.send(json))}")
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        Timber.d("webSocket 收到消息：$bytes")
        MessageParser.parseMessage(bytes)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        Timber.d("webSocket 收到消息：$text" )
        MessageParser.parseMessage(text, text)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        Timber.d("webSocket Open")
        status = WSConnStatus.Open
        HeartBeatManager.startHeartBeat()
        HeartBeatManager.startDeviceHeartBeat()
        if (isAutoLogin) {
            tryLoginByToken()
            // Cleared after use, so only an init that requests auto-login triggers a token login.
            isAutoLogin = false
        }
    }

    /**
     * 自动登录逻辑，如果本地存在user，通过本地的token登录
     */
    private fun tryLoginByToken() {
        val user = CacheUtil.getUser()
        // Sends the login only when a cached user has a non-empty auth token. Otherwise nothing is
        // sent.
        if (user != null && user.auth != null && (user.auth?.length ?: 0) > 0) {
            send(
                WebSocketRequest(
                    method = "POST",
                    service = "sweeper-app-user/auth/login_token",
                    content = Gson().toJson(
                        LoginReq(
                            userId = user.userId,
                            personToken = user.auth
                        )
                    )
                )
            )
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // Ignores a socket already replaced by init, so it cannot change status or start another
        // reconnect.
        if (webSocket !== this.webSocket) return
        Logger.e(t, "${response?.code ?: 0}, ${t.message}")
        Timber.d("应用是否在前台：${KtxAppLifeObserver.isForeground().value}, 是否有网络：${networkAvailable}")
        // Any status other than Open or Connecting still lets a later netWorkChange reconnect.
        status = WSConnStatus.Canceled
        if (kickOutCode != -1){ // 被服务器踢出，不重连
            kickOutCode = -1
        } else if (networkAvailable && KtxAppLifeObserver.isForeground().value) {
            reConnect(true)
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        if (webSocket !== this.webSocket) return
        Timber.d("webSocket onClosing")
        // Closing and closing completion never reconnect. Only failures and network changes do.
        status = WSConnStatus.Closing
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        if (webSocket !== this.webSocket) return
        Timber.d("webSocket onClosed")
        status = WSConnStatus.Closed
    }

    /**
     * Only records the code. It takes effect at the current socket's next onFailure, which then
     * skips reconnecting.
     */
    fun kickOutFromServer(reason: Int) {
        kickOutCode = reason
    }

}
