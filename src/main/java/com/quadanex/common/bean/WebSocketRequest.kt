/*
 * Generic request envelope whose traceId defaults to the creation time in milliseconds.
 */
package com.quadanex.common.bean

data class WebSocketRequest<T>(
    val traceId: String = System.currentTimeMillis().toString(),
    val method: String = "",
    val service: String = "",
    val content: T? = null
)
