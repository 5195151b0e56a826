/*
 * View model for cancelling a family share: it gets an ApiService from the shared HttpClient and
 * exposes cancelShareLiveData to observers, while cancelShare takes nullable share, family and
 * user ids.
 */
package com.quadanex.main.vm.member

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.state.ResultState

class DevMsgDetailVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val cancelShareLiveData =
        MutableLiveData<ResultState<String>>()

    fun cancelShare(
        shareId: String?,
        familyId: String?,
        shareUserId: String?
    ) {

    }
}
