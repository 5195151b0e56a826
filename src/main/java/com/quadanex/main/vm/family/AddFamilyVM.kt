/*
 * Exposes a LiveData of string ResultState for the result of adding a family, plus an ApiService
 * built from the shared HttpClient.
 */
package com.quadanex.main.vm.family

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.state.ResultState

class AddFamilyVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    /**
     * 添加家庭
     */
    val addFamilyLiveData = MutableLiveData<ResultState<String>>()


}
