package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.FaqProduct
import com.quadanex.common.bean.FaqResData
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.databean.FeedbackIssue
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.network.http.HttpClient
import com.quadanex.settings.model.ApiService
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Screens observe the LiveData fields below, each wrapping its payload in a ResultState so that
 * one observer can react to each outcome of a request.
 */
class FeedbackVM : FileManagerVM() {

    /**
     * Resolved once when the view model is created, so the upload below reuses the same service
     * instance.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    /**
     * The LiveData fields start empty; a new value arrives only when a request posts its
     * ResultState.
     */
    val getAllFeebBackListLiveData = MutableLiveData<ResultState<FeedbackIssue>>() //获取问题类型
    val uploadFeebBackLiveData = MutableLiveData<ResultState<String>>() //上报反馈
    val getProductFaqLiveData = MutableLiveData<ResultState<MutableList<FaqProduct>>>() //产品faq 列表
    val getFaqDataLiveData = MutableLiveData<ResultState<FaqResData>>() //faq 详情
    val userListDeviceEvent = MutableLiveData<ResultState<MutableList<DeviceInfoResp>>>() //用户设备类表
    val deleteFeedBackLiveData = MutableLiveData<ResultState<Boolean>>()
    val typeDevice = 1 //设备
    val typeSence = 2 //场景
    val typeAccount = 3 //账号

    val getAllProductListLiveData = MutableLiveData<ResultState<MutableList<ProductInfo>>>() //所有的产品列表

    val tempFile = StringObservableField()

    /**
     * 上报反馈
     * @param feedback FeedbackRes
     */
    fun uploadFeedBack(feedback: FeedbackRes) {
        // The call runs through request, which puts its outcome into uploadFeebBackLiveData as a
        // ResultState, so callers watch that field rather than a return value.
        request({ apiService.uploadFeedBack(feedback) }, uploadFeebBackLiveData, true)
    }


    private var isZipCompress = false

}
