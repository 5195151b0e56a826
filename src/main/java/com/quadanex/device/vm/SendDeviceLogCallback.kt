/*
 * A function object taking Unit whose invoke does nothing, usable as a no-op callback.
 */
package com.quadanex.device.vm

object SendDeviceLogCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {

    }
}
