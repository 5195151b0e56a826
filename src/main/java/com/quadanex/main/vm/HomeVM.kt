/*
 * Each call wraps one ApiService request with request and posts its result state to a LiveData the
 * page observes. loopDeviceList starts the poll kept in deviceListJob, each round gated by the
 * loopDeviceList property, and exitDeviceListLoop cancels it. Both delete calls report through
 * deleteDevLiveData.
 */
package com.quadanex.main.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.main.model.ApiService
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Home's device list: the user's families, the devices polled while the page is shown (with the
 * shares offered to the user), deleting a device and answering a share.
 */
class HomeVM : BaseViewModel() {

    /**
     * One API proxy per view model, built from the shared HttpClient.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val familyListLiveData = MutableLiveData<ResultState<List<FamilyDetail>>>()
    val getDevLiveData = MutableLiveData<ResultState<List<DeviceInfoResp?>>>()
    val deleteDevLiveData = MutableLiveData<ResultState<Boolean?>>()
    val getUserShareHistoryLiveData = MutableLiveData<ResultState<ShareHistory>>()
    val replyShareLiveData = MutableLiveData<ResultState<Boolean>>()

    /**
     * The page sets this while it is shown; the poll skips its rounds while it is false.
     */
    var loopDeviceList = false
    /**
     * Holds the running poll so a restart or an exit can cancel it.
     */
    private var deviceListJob: Job? = null

    //家庭列表
    fun getFamilyList() {
        // !! throws when no user or no userId is cached.
        request({ apiService.getFamilyList(CacheUtil.getUser()?.userId!!) }, familyListLiveData)
    }

    /**
     * (Re)starts the poll: every 3 s the device list and the share history are asked for.
     */
    fun loopDeviceList() {
        // Cancelling first keeps at most one poll running when this is called again.
        deviceListJob?.cancel()
        deviceListJob = requestLoop({
            // The property shares this function's name; without () it is the page's flag, read on
            // each round.
            if (loopDeviceList) {
                // false keeps the loading indicator hidden on polled rounds.
                getUserDeviceList(false)
                getUserShareHistory()
            }
        }, delayMillis = 3 * 1000)
    }

    fun exitDeviceListLoop() {
        deviceListJob?.cancel()
        deviceListJob = null
    }

    //获取设备列表
    fun getUserDeviceList(isShowLoading: Boolean) {
        // Unlike getFamilyList, a null userId is passed on as is.
        request({ apiService.getDevListByUser(CacheUtil.getUser()?.userId) }, getDevLiveData, isShowLoading)
    }

    //分享列表
    private fun getUserShareHistory() {
        // Always page 1 with up to 50 entries, type 0.
        request({ apiService.getUserShareHistory(AbandonShare(type = 0, currentPage = 1, pageSize = 50)) },
            getUserShareHistoryLiveData)
    }

    //主人删除设备
    fun deleteDevice(deviceId: String, roomId: String) {
        // Both removals post to deleteDevLiveData, so the observer cannot tell which one answered.
        request({ apiService.unbindDeviceByFamily(RoomBindDevice(deviceId, null, roomId)) }, deleteDevLiveData, true)
    }

    //被分享者移除设备
    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        request({ apiService.userShareUnbindDevice(ShareBindDevice(deviceId, roomId)) }, deleteDevLiveData, true)
    }

    /**
     * Answers a device share: [type] 1 accepts, 2 refuses; the device joins the cached family.
     */
    fun replyFamilyShare(item: ShareHistoryBean, type: Int) {
        // userId and userName come from the cached family, not the user; state carries the answer
        // while type keeps the share's own type.
        val card = AbandonShare(
            userId = CacheUtil.getFamily()?.id,
            userName = CacheUtil.getFamily()?.familyName,
            inviteId = item.inviteId,
            targetId = item.targetId,
            type = item.type,
            state = type
        )
        request({ apiService.replyShare(card) }, replyShareLiveData, true)
    }
}
