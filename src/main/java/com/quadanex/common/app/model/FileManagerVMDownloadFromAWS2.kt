package com.quadanex.common.app.model

/**
 * Callback taking Unit that does nothing, so completion causes no side effect here.
 */
object FileManagerVMDownloadFromAWS2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {

    }
}
