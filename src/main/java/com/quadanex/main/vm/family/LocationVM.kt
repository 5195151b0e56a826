/*
 * Saves a family's changed location by sending its FamilyDetail to the API, reporting the
 * ResultState on modifyFamilyLocLiveData with loading shown.
 */
package com.quadanex.main.vm.family

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class LocationVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    /**
     * 家庭位置修改
     */
    val modifyFamilyLocLiveData = MutableLiveData<ResultState<String>>()
    fun modifyLocationInfo(familyDetail: FamilyDetail){
        // Same modifyFamilyInfo call as FamilyManageVM, but a separate LiveData, so only observers
        // of this view model see the result.
        request(
            { apiService.modifyFamilyInfo(familyDetail) },
            modifyFamilyLocLiveData,
            true
        )

    }

}
