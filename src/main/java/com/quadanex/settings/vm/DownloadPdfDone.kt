/*
 * A completion callback that takes Unit and does nothing with it.
 */
package com.quadanex.settings.vm

object DownloadPdfDone : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        /* do nothing */
    }
}
