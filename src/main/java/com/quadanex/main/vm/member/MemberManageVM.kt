/*
 * Loads the members of a family: queryFamilyMember wraps the family id in an AbandonShare body,
 * and request posts the returned MemberDetail list or the outcome of a failed call into
 * allMemberLiveData.
 */
package com.quadanex.main.vm.member

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.MemberDetail
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MemberManageVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val allMemberLiveData = MutableLiveData<ResultState<List<MemberDetail>>>()

    fun queryFamilyMember(
        familyId: String
    ) {
        // The true flag asks request to show its loading dialog, and the empty string is passed as
        // the dialog message.
        request(
            {
                val reqBean = AbandonShare(familyId = familyId, pageNum = 0, pageSize = 0)
                apiService.queryFamilyMember(reqBean)
            }, allMemberLiveData,true, ""
        )
    }
}
