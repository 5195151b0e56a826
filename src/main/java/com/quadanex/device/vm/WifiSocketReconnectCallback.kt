/*
 * A function object with no arguments whose invoke does nothing, usable as a no-op callback.
 */
package com.quadanex.device.vm

object WifiSocketReconnectCallback : () -> Unit {
    override fun invoke() {

    }
}
