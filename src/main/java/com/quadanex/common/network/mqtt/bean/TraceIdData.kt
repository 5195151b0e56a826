/*
 * Serializable pair of a trace ID string and a Long time value.
 */
package com.quadanex.common.network.mqtt.bean

import java.io.Serializable

class TraceIdData(var traceId: String, var time: Long) : Serializable {
}
