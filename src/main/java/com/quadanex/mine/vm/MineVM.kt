/*
 * Handles sign-out, avatar and profile lookup, and account deletion. Each method passes an
 * ApiService call to request, which posts the ResultState to the matching LiveData. The user id
 * and username come from the user cached by CacheUtil. The avatar and profile queries also send
 * IotBase.tenantId.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.UserProfile
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MineVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val getUserAvatarLiveData = MutableLiveData<ResultState<String>>()
    val signOffLiveData = MutableLiveData<ResultState<Any>>()
    val getUserProfileLiveData = MutableLiveData<ResultState<UserProfile>>()
    val deleteAccountLiveData = MutableLiveData<ResultState<Boolean>>()

    fun signOff(userId: String) {
        // Cookies are cleared before the logout request is launched, so they are dropped whatever
        // its outcome.
        HttpClient.INSTANCE.cookieJar.clear()
        request({
            apiService.logout(userId)
        }, signOffLiveData, true)
    }

    fun getUserAvatar() {
        request({
            // With no cached user the id is an empty string. A cached user whose userId is null
            // gives the text "null".
            val id = CacheUtil.getUser()?.let { it.userId.toString() } ?: ""
            apiService.getUserAvatar(
                hashMapOf(
                    "tenantId" to IotBase.tenantId,
                    "id" to id
                )
            )
        }, getUserAvatarLiveData)
    }

    fun getUserInfo() {
        request({
            val id = CacheUtil.getUser()?.let { it.userId.toString() } ?: ""
            apiService.getUserInfo(
                hashMapOf(
                    "tenantId" to IotBase.tenantId,
                    "id" to id
                )
            )
        }, getUserProfileLiveData, false)
    }

    fun deleteAccount() {
        request({ apiService.deleteAccount(CacheUtil.getUser()?.let { it.username.toString() } ?: "") },
            deleteAccountLiveData, true)
    }
}
