/*
 * A function object taking Unit whose invoke does nothing.
 */
package com.quadanex.control.ui

internal object CreateMapTipRoomCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
