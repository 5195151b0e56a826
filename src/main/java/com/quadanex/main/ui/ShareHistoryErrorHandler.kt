/*
 * Logs failures of the share-history request as an error, with the exception's code, message and
 * log.
 */
package com.quadanex.main.ui

import me.hgj.jetpackmvvm.network.AppException
import timber.log.Timber

// 分享 历史 异常
internal object ShareHistoryErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
        Timber.e("获取分享列表 异常 ${it.errCode}, ${it.errorMsg} ,${it.errorLog}")
    }
}
