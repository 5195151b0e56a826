/*
 * Backs a settings screen: it loads and updates push notification settings and lists the devices
 * bound to the cached user. Each call runs through request with a loading indicator and posts a
 * ResultState to its own LiveData for the view to observe.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.PushReq
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.bean.PushSettingRsp
import com.quadanex.mine.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class SettingsVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val getPushSettingLiveData = MutableLiveData<ResultState<PushSettingRsp>>()
    val pushSettingLiveData = MutableLiveData<ResultState<Boolean>>()
    val userListDeviceEvent = MutableLiveData<ResultState<List<DeviceInfoResp>>>()

    fun getPushSetting() {
        request({
            apiService.getPushSetting()
        }, getPushSettingLiveData, isNeedShowLoading = true)
    }

    fun pushSetting(pushReq: PushReq) {
        Timber.d("设置推送 pushSetting  $pushReq")
        request({
            apiService.pushSetting(pushReq)
        }, pushSettingLiveData, isNeedShowLoading = true)
    }

    fun getUserDeviceList() {
        request({
            // A cached user must exist, because its userId is forced non-null with !!. Without
            // one, the block throws before any call is made.
            apiService.getDevListByUser(CacheUtil.getUser()?.userId!!)
        }, userListDeviceEvent, isNeedShowLoading = true)
    }
}
