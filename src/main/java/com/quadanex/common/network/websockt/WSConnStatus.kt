package com.quadanex.common.network.websockt

/**
 * Only Open lets the heartbeat loops keep sending.
 */
enum class WSConnStatus {
    //连接中
    Connecting,

    //已经连接
    Open,

    //正在关闭
    Closing,

    //已经关闭
    Closed,

    //已取消连接
    Canceled
}
