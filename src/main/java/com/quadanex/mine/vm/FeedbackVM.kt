/*
 * Sends feedback, FAQ, device-list and product-list requests through the module's ApiService and
 * publishes each outcome as a ResultState on a MutableLiveData field that screens observe. Each
 * fetch method builds its request from its arguments plus locale, tenant or user values read from
 * CacheUtil and IotBase. It then passes a suspend call to request, which posts the result to the
 * matching LiveData.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.FaqProduct
import com.quadanex.common.bean.FaqResData
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.databean.FeedDelReq
import com.quadanex.common.bean.databean.FeedbackIssue
import com.quadanex.common.bean.databean.FeedbackReq
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.model.ApiService

import timber.log.Timber

import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class FeedbackVM : FileManagerVM() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val getAllFeebBackListLiveData = MutableLiveData<ResultState<FeedbackIssue>>()
    val uploadFeebBackLiveData = MutableLiveData<ResultState<String>>()
    val getProductFaqLiveData = MutableLiveData<ResultState<List<FaqProduct>>>()
    val getFaqDataLiveData = MutableLiveData<ResultState<FaqResData>>()
    val userListDeviceEvent = MutableLiveData<ResultState<List<DeviceInfoResp>>>()
    val deleteFeedBackLiveData = MutableLiveData<ResultState<Boolean>>()

    val typeDevice = 1
    val typeSence = 2
    val typeAccount = 3
    fun getOSSAccessUrl() {
        val fileName = "TEST01/1.zip"
        // When no country code is cached, the request falls back to "CHN"; the tenant id always
        // comes from IotBase.
        val req = GetOSSAccessUrlReq(fileName, CacheUtil.getCurrentCountryCode() ?: "CHN", 2, IotBase.getTenantId())
        request({ apiService.getOSSAccessUrl(req) }, getOSSAccessUrlLiveData, true)
    }

    fun getAllFeebBackList(type: Int, currentPage: Int) {
        request(
            {
                // The first constructor argument is always null and the page size is fixed at 10,
                // so page 3 asks for the items after the first 20.
                var req = FeedbackReq(null, currentPage, 10)
                apiService.getAllFeebBackListByPage(req)
            }, getAllFeebBackListLiveData, true
        )
    }

    fun uploadFeebBack(feedback: FeedbackRes) {
        request({ apiService.uploadFeebBack(feedback) }, uploadFeebBackLiveData, true)

    }

    fun getAllFaqType() {
        request({ apiService.getAllPoliceType() }, uploadFeebBackLiveData, true)
    }

    fun getFaqList(productId: String) {
        val map = HashMap<String, Any>()
        // With no cached country code, the language falls back to the zone from IotBase.
        map["lang"] = CacheUtil.getCurrentCountryCode() ?: IotBase.getZone()
        map["productId"] = productId
        map["page"] = 1
        // Only page 1 with size 100 is requested, so at most the first 100 FAQs for the product
        // are loaded.
        map["pageSize"] = 100
        request({ apiService.getFaqList(map) }, getFaqDataLiveData, true)
    }

    fun deleteFeebBackList(list: List<String>?) {
        request(
            {
                Timber.d("ddddddd111111==" + Gson().toJson(list))
                // The list must not be null: the !! throws inside the request block before the
                // delete call is made.
                var req = FeedDelReq(list!!.toMutableList())
                apiService.deleteFeebBack(req)
            }, deleteFeedBackLiveData, true
        )
    }

    fun getUserDeviceList() {
        request({
            val userId = CacheUtil.getUser()?.userId
            // A cached user with a non-null userId is required; otherwise the !! throws before any
            // network call.
            apiService.getDevListByUser(userId!!)
        }, userListDeviceEvent, true)
    }


    val getAllProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()

    // 获取所有产品列表
    fun getAllProduct() {
        // This call omits the third request argument that the other calls pass as true, so
        // request's default applies.
        request({ apiService.getAllProductList() }, getAllProductListLiveData)
    }


    /**
     * 文件地址
     */
    val tempFile: StringObservableField = StringObservableField()


    private var isZipCompress = false


}
