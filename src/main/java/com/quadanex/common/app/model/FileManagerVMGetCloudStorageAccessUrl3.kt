package com.quadanex.common.app.model

import me.hgj.jetpackmvvm.network.AppException

/**
 * Ignores the AppException, so nothing is retried or shown on failure.
 */
object FileManagerVMGetCloudStorageAccessUrl3 : (AppException) -> Unit {
    override fun invoke(it: AppException) {

    }
}
