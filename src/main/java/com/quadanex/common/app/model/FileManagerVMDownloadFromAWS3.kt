package com.quadanex.common.app.model

/**
 * Failure handler that ignores the Throwable it receives.
 */
object FileManagerVMDownloadFromAWS3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
