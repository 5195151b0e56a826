/*
 * Cancels a family share for another user: cancelShare builds the request body and passes it to
 * request, which runs the ApiService call and reports the outcome into cancelShareLiveData.
 */
package com.quadanex.main.vm.member

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MemberInfoVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val cancelShareLiveData =
        MutableLiveData<ResultState<String>>()

    fun cancelShare(
        familyId: String?,
        shareUserId: String?
    ) {
        request(
            {
                // The shared user's id goes out as customerUserId.
                val reqBean = AbandonShare(
                    familyId = familyId,
                    customerUserId = shareUserId,
                    fromUserId = CacheUtil.getUser()?.userId
                )
                apiService.cancelShareFamily(reqBean)
            }, cancelShareLiveData
        )
    }

}
