/*
 * Loads the current user's families and the list of product types. Each load is its own request,
 * posting a ResultState to a separate LiveData, so the two can run and be observed independently.
 */
package com.quadanex.main.vm.family

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class FamilyListVM : BaseViewModel(){

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    /**
     * 家庭列表数据
     */
    val familyListLiveData = MutableLiveData<ResultState<List<FamilyDetail>>>()
    fun getFamilyList(isShowLoading: Boolean) {
        // Needs a cached user with a userId, since the !! throws inside the block otherwise; the
        // caller decides whether loading is shown.
        request(
            { apiService.getFamilyList(CacheUtil.getUser()?.userId!!) },
            familyListLiveData,
            isShowLoading
        )
    }

    /**
     * 获取所有的产品类型
     */
    val productListLiveData = MutableLiveData<ResultState<List<ProductClassify>>>()
    fun getProductDetail() {
        // No loading flag is passed, so request's default applies.
        request(
            { apiService.getProductDetail("") },
            productListLiveData
        )
    }
}
