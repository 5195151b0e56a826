/*
 * Loads and answers the user's share and device messages for a message center. Each public method
 * builds an AbandonShare request body and hands the server call to the library's request helper.
 * The helper publishes the outcome as a ResultState on that method's own LiveData, so a screen
 * observes one LiveData per operation. Share history and device messages always fetch page 1 with
 * 100 entries, while share messages page through 10 at a time.
 */
package com.quadanex.main.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.main.bean.DeviceMsgReq
import com.quadanex.main.bean.ShareMsgBean
import com.quadanex.main.bean.ShareMsgReq
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MessageCenterVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi<ApiService>(ApiService::class.java)

    val getUserShareHistoryLiveData = MutableLiveData<ResultState<ShareHistory>>()
    val getUserShareMsgLiveData = MutableLiveData<ResultState<ShareMsgReq>>()
    val replyShareLiveData = MutableLiveData<ResultState<Boolean>>()
    val getUserDeviceMsgLiveData = MutableLiveData<ResultState<DeviceMsgReq>>()
    fun queryShareHistory() {
        request(
            {
                apiService.getUserShareHistory(
                    AbandonShare(
                        currentPage = 1,
                        ps = 100
                    )
                )
            }, getUserShareHistoryLiveData, true
        )
    }

    /**
     * A reply sends the cached family's id and name with the message's shareId and id; if no
     * family is cached, both family fields are null.
     */
    fun replyFamilyShare(it: ShareMsgBean,type:Int ) {
        request(
            {
                val familyId = CacheUtil.getFamily()?.id
                val familyName =CacheUtil.getFamily()?.familyName
                val shareInfoId: String? = it.shareId
                val msgId: String? = it.id
                // the reply type is sent as the share status
                apiService.replyShareOfJpush(
                    AbandonShare(
                        familyIdReq = familyId,
                        userNameReq = familyName,
                        shareInfoIdReq = shareInfoId,
                        msgIdReq = msgId,
                        status = type
                    )
                )
            }, replyShareLiveData, true
        )
    }

    /**
     * Loads one page (10 entries) of messages of the given type.
     */
    fun getShareMsg(type: Int, currentPage: Int) {
        // The third argument is false only for the first page: for page 1, 1 > 1 is false, and for
        // page 3, 3 > 1 is true.
        request(
            {
                apiService.getShareMsg(
                    AbandonShare(
                        currentPage = currentPage,
                        ps = 10,
                        msgTypeReq = type
                    )
                )
            }, getUserShareMsgLiveData, currentPage > 1
        )
    }

    fun getDeviceMsg(familyId:String) {
        request(
            {
                apiService.getShareDeviceMsg(
                    AbandonShare(
                        currentPage = 1,
                        ps = 100
                    )
                )
            }, getUserDeviceMsgLiveData, true
        )
    }


}
