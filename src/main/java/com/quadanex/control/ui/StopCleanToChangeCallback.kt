/*
 * A function object taking Unit whose invoke does nothing.
 */
package com.quadanex.control.ui

internal object StopCleanToChangeCallback : (Unit) -> Unit {
    override fun invoke(it: Unit) {
    }
}
