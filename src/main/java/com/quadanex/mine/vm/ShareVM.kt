/*
 * Drives the device-sharing screens: paging and loading share history, sharing devices with
 * another user, deleting a share, answering an invitation and loading the current user's devices.
 * Each method wraps one ApiService call in request with a loading dialog and posts the ResultState
 * to a LiveData the view observes. queryShareHistoryByPage and getShareHistory both write
 * getUserShareHistoryLiveData, so the last response to arrive replaces the other.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.bean.ShareDeviceReq
import com.quadanex.mine.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class ShareVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val queryShareHistoryLiveData = MutableLiveData<ResultState<String>>()
    val getUserShareHistoryLiveData = MutableLiveData<ResultState<ShareHistory>>()
    val shareDevToOtherLiveData = MutableLiveData<ResultState<Boolean>>()
    val replyShareLiveData = MutableLiveData<ResultState<Boolean>>()
    val deleteShareLiveData = MutableLiveData<ResultState<*>>()
    val userListDeviceEvent = MutableLiveData<ResultState<List<DeviceInfoResp>>>()

    fun queryShareHistoryByPage(currentPage: Int){
        // Unlike getShareHistory, no type is set here; pages hold 10 records, and the caller
        // chooses currentPage.
        val card = AbandonShare(
            currentPage = currentPage,
            pageSize = 10
        )
        request({
            apiService.getUserShareHistory(card)
        }, getUserShareHistoryLiveData,isShowDialog = true)
    }
    fun getShareHistory(){
        // Type 0, first page only, up to 50 records.
        val card = AbandonShare(
            type = 0,
            currentPage = 1,
            pageSize = 50
        )
        request({
            apiService.getUserShareHistory(card)
        }, getUserShareHistoryLiveData,isShowDialog = true)
    }
    fun shareDevToOther(userName: String, beInvited:String, deviceId: List<String>){
        //创建分享设备请求对象
        val createTwoReq = ShareDeviceReq(beInvited, deviceId as MutableList<String>)
        request({
            apiService.shareDevToOther(createTwoReq, userName)
        }, shareDevToOtherLiveData,isShowDialog = true)
    }

    fun deleteShare(userId: String){
        request({
            apiService.deleteShare(userId)
        }, deleteShareLiveData,isShowDialog = true)
    }
    fun replyFamilyShare(it: ShareHistoryBean, type: Int){
        // Unlike ShareFamilyVM.replyFamilyShare, this reply also sends the cached family's name as
        // userName.
        val card = AbandonShare(
            userId = CacheUtil.family?.id,
            userName = CacheUtil.family?.familyName,
            inviteId = it.inviteId,
            targetId = it.targetId,
            type = it.type,
            state = type
        )
        request({
            apiService.replyShare(card)
        }, replyShareLiveData,isShowDialog = true)
    }
    /**
     * 刷新当前用户的设备列表数据
     */
    fun getUserDeviceList()
    {
        request({
            apiService.getDevListByUser(CacheUtil.user?.userId!!)
        }, userListDeviceEvent,isShowDialog = true)
    }
}
