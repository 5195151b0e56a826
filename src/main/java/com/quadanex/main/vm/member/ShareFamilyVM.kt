/*
 * Shares a family with another user: shareFamilyToUser sends the family id, the current user's
 * name and the invited user's id to addFamilyMember, and request reports the outcome into
 * shareFamilyToUserLiveData.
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

class ShareFamilyVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val shareFamilyToUserLiveData =
        MutableLiveData<ResultState<String>>()

    fun shareFamilyToUser(
        familiId: String,
        invitedUser: String
    ) {
        request(
            {
                val reqBean = AbandonShare(
                    familyId = familiId,
                    userName = CacheUtil.getUser()?.username!!,
                    toUserId = invitedUser
                )
                apiService.addFamilyMember(reqBean)
            }, shareFamilyToUserLiveData,true
        )
    }

}
