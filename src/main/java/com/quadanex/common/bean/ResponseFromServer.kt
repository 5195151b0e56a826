/*
 * Wraps a server reply whose payload, of any type, sits in result.
 */
package com.quadanex.common.bean

data class ResponseFromServer<T>(
    val result: T
)
