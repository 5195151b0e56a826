/*
 * Shape of a WebSocket reply; all fields except code are nullable.
 */
package com.quadanex.common.bean

data class BaseWebSocketResponse(
    val traceId: String?,
    val code: Int,
    val tag: String?,
    val msg: String?,
    val service: String?
)
