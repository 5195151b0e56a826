/*
 * A ViewModel that fetches the details of one product and the full product list through
 * ApiService. Each request publishes its loading, success or error result to its own LiveData for
 * the screen to observe.
 */
package com.quadanex.device.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.network.http.HttpClient
import com.quadanex.device.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ConfigNetWorkVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    //获取商品详情
    val getProductInfoLiveData = MutableLiveData<ResultState<ProductInfo?>>()
    //获取商品列表
    val getAllProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    fun getProductInfo(productIds: String) {
        // The true argument turns on the loading indicator for this call only; getAllProduct
        // leaves it at the default.
        request({ apiService.getProductInfo(productIds) }, getProductInfoLiveData, true)
    }

    fun getAllProduct() {
        request({ apiService.getAllProductList() }, getAllProductListLiveData)
    }
}
