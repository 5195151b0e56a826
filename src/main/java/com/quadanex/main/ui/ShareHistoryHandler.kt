/*
 * Scans the share-history records and opens the fragment's share dialog for pending invites the
 * current user did not send. A record qualifies only when its type is 0, its status is not 1, 2 or
 * 3, and its removed value is zero or below. An empty list shows nothing.
 */
package com.quadanex.main.ui

import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.CacheUtil
import timber.log.Timber

//分享列表
internal class ShareHistoryHandler(private val fragment: HomeFragment) : (ShareHistory) -> Unit {
    override fun invoke(data: ShareHistory) {
        Timber.d("分享列表 $data")
        val records = data.records as MutableList<ShareHistoryBean>
        if (records.isNotEmpty()) {
            for (i in records.indices) {
                //待确认状态的 显示给手机端接受或拒绝
                if (records[i].type == 0
                    && (records[i].status != 1 && records[i].status != 2 && records[i].status != 3)
                    && records[i].removed <= 0
                ) {
                    //显示分享弹窗
                    if (CacheUtil.getUser()?.userId.equals(records[i].inviteId, false)) continue
                    // A dialog is opened only while the fragment holds none, so an open dialog is
                    // not replaced by a later record.
                    if (fragment.mShareDealDialog == null) {
                        fragment.showShareDialog(records[i])
                    }
                }
            }
        }
    }
}
