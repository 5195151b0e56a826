/*
 * Manages one family: delete it, leave it when it was shared with the user, edit its details, or
 * load them. Each action is an ApiService call whose ResultState lands in a LiveData the screen
 * observes, and every call shows the loading indicator. Deleting and leaving both report into
 * deleteFamilyLiveData, so an observer gets the same kind of result from either and must track
 * which one it started.
 */
package com.quadanex.main.vm.family

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class FamilyManageVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    /**
     * 家庭信息修改
     */
    val modifyFamilyNameLiveData = MutableLiveData<ResultState<String>>()

    /**
     * 删除家庭
     */
    val deleteFamilyLiveData = MutableLiveData<ResultState<String>>()
    fun deleteFamiliy(familyId: String) {
        request(
            { apiService.deleteFamilyById(familyId) },
            deleteFamilyLiveData,
            true
        )
    }

    /**
     * 分享家庭退出
     */
    fun quitShareFamily(familyId: String) {
        // Wraps the id in AbandonShare and reports into deleteFamilyLiveData rather than a
        // LiveData of its own.
        request(
            { apiService.quitShareFamily(AbandonShare(familyId)) },
            deleteFamilyLiveData,
            true
        )
    }

    /**
     * 家庭信息修改
     */
    fun modifyFamiliyInfo(familyDetail: FamilyDetail) {
        // The caller supplies the whole FamilyDetail; the string result goes to
        // modifyFamilyNameLiveData.
        request(
            { apiService.modifyFamilyInfo(familyDetail) },
            modifyFamilyNameLiveData,
            true
        )
    }

    /**
     * 家庭数据
     */
    val familyDetailLiveData = MutableLiveData<ResultState<FamilyDetail>>()
    fun getFamilyDetail(familyId: String) {
        request(
            { apiService.getFamilyDetail(familyId) },
            familyDetailLiveData,
            true
        )
    }



}
