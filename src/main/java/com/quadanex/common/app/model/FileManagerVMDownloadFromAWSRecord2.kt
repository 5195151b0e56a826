package com.quadanex.common.app.model

/**
 * Callback taking Unit that does nothing when invoked.
 */
object FileManagerVMDownloadFromAWSRecord2 : (Unit) -> Unit {
    override fun invoke(it: Unit) {
   }
}
