/*
 * Accepts a nullable Boolean result and takes no action for any value.
 */
package com.quadanex.main.ui

internal object TrueCheckHandler : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        if (t == true) {
        }
    }
}
