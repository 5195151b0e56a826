/*
 * Loads the family's share records and answers one share invitation. Each call builds an
 * AbandonShare body, sends it through ApiService and posts the ResultState into its own LiveData
 * for the screen to observe. A reply does not reload the list.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ShareFamilyVM: BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val shareFamilyLiveData = MutableLiveData<ResultState<ShareHistory>>()
    val replyFamilyShareLiveData = MutableLiveData<ResultState<Boolean>>()

    fun getShareFamilyList(){
        // Type 1, first page only, at most 100 records; any records beyond those are not fetched.
        val card = AbandonShare(
            type = 1,
            currentPage = 1,
            pageSize = 100
        )
        request({
            apiService.getUserShareHistory(card)
        }, shareFamilyLiveData,isShowDialog = true)
    }

    fun replyFamilyShare(shareHistory: ShareHistoryBean, type: Int){
        // Copies inviteId, targetId and type from the chosen record so the server can match it,
        // and sends the caller's type argument as state.
        val card = AbandonShare(
            userId = CacheUtil.family?.id,
            inviteId = shareHistory.inviteId,
            targetId = shareHistory.targetId,
            type = shareHistory.type,
            state = type
        )
        request({
            apiService.replyShare(card)
        }, replyFamilyShareLiveData,isShowDialog = true)
    }
}
