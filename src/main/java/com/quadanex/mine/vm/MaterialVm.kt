/*
 * Loads the cached user's family list and a given family's consumables list through ApiService,
 * posting each call's ResultState to its own LiveData for observers.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.bean.ConsumablesListResp
import com.quadanex.mine.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MaterialVm : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val getConsumablesListLiveData = MutableLiveData<ResultState<List<ConsumablesListResp>>>()
    val familyListLiveData = MutableLiveData<ResultState<List<FamilyDetail>>>()

    //获取家庭信息列表
    fun getFamilyList() {
        // If no user is cached or its userId is null, the !! throws inside the request block, so
        // no network call is made.
        request({ apiService.getFamilyList(CacheUtil.getUser()?.userId!!) }, familyListLiveData)
    }

    /**
     * 查询设备耗材信息
     */

    fun getConsumablesList(familyId: String) {

        request({ apiService.getConsumablesList(familyId) }, getConsumablesListLiveData, true)
    }
}
