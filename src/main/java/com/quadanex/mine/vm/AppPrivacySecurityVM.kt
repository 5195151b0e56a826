/*
 * Loads privacy lists and usage counts and signs the user out through the shared HttpClient,
 * posting each result as a ResultState to its own LiveData for the view to observe. Both list
 * requests post to the same LiveData, so an observer cannot tell which call produced a value.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.mine.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class AppPrivacySecurityVM : BaseViewModel() {

    private val commonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val appPrivacyUseCountLiveData = MutableLiveData<ResultState<Int?>>()
    val appPrivacyListLiveData = MutableLiveData<ResultState<List<AppPrivacyResp>>>()
    val signOffLiveData = MutableLiveData<ResultState<Any?>>()

    /**
     * Always asks for page 1 with pageSize 30 and langId fixed at 1, whatever the device language,
     * unlike getAppPrivacyList.
     */
    fun getAppPrivacyListA() {
        request({ commonApiService.getAppPrivacyListA(HashMap<String, Any>().apply {
            put("langId", 1)
            put("page", 1)
            put("pageSize", 30)
        }) }, appPrivacyListLiveData, true)
    }

    fun getAppPrivacyList() {
        request({ commonApiService.getAppPrivacyList(LanguageHelper.getLanguageType()) }, appPrivacyListLiveData, true)
    }

    /**
     * When callers omit duration it is 3; both values go into the request map as "duration" and
     * "field".
     */
    fun getAppPrivacyUseCount(field: Int, duration: Int = 3) {
        request({
            commonApiService.getAppPrivacyUseCount(HashMap<String, Any>().apply {
                put("duration", duration)
                put("field", field)
            })
        }, appPrivacyUseCountLiveData, true)
    }

    fun signOff(userId: String) {
        // Cookies are cleared at once, before the logout request runs and whether or not it later
        // succeeds.
        HttpClient.INSTANCE.cookieJar.clear()
        request({ apiService.logout(userId) }, signOffLiveData, true)
    }
}
