/*
 * Shares devices with another user: shareDevToUser derives the sender code from the cached,
 * encrypted username, then sends the invitee and device list through the API. The outcome arrives
 * as a ResultState on shareDevToOtherLiveData, which the screen observes.
 */
package com.quadanex.main.vm.device

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.ShareDevToUser
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ShareDevVM : BaseViewModel() {

    private val apiService =
        HttpClient.INSTANCE.getApi(
            ApiService::class.java
        )

    /**
     * 设备分享给其他用户
     */
    val shareDevToOtherLiveData = MutableLiveData<ResultState<Boolean>>()
    fun shareDevToUser(
        modelarray: ArrayList<String>?,
        invitedUser: String,
        ) {
        // The cached username is decrypted, and any "86-" text is removed, so "86-5550100" is sent
        // as "5550100".
        var sendCode=AesUtil.decrypt(CacheUtil.getUser()?.username)
        if (sendCode.startsWith("86-")){
            sendCode=sendCode.replace("86-","")
        }
        // modelarray must be non-null, because the !! inside the block throws otherwise; true asks
        // for the loading indicator.
        request(
            { apiService.shareDevToOther(ShareDevToUser(invitedUser, modelarray!!),sendCode) },
            shareDevToOtherLiveData,
            true
        )
    }

}
