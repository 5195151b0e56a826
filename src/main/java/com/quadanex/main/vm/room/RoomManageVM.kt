/*
 * Wraps four room-management network calls for one family. Each public method hands `request` a
 * lambda on the shared `apiService` and the LiveData declared just above it, and callers observe
 * that LiveData for the `ResultState`. The lambdas run only when their method is called.
 * `apiService` is fetched once, when the view model is built.
 */
package com.quadanex.main.vm.room

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.RoomDetail
import com.quadanex.common.bean.databean.RoomDevId
import com.quadanex.common.bean.databean.RoomSort
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.bean.DelRoomBean
import com.quadanex.main.model.ApiService

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RoomManageVM : BaseViewModel() {

    private val apiService =
        HttpClient.INSTANCE.getApi(ApiService::class.java)

    val roomDevDidLiveData = MutableLiveData<ResultState<RoomDevId?>>()
    fun getRoomDevDidList(familyId: String) {
        request(
            { apiService.getRoomDevDidListByFamilyId(familyId) },
            roomDevDidLiveData,
            true
        )
    }

    val modifyRoomLiveData = MutableLiveData<ResultState<String?>>()
    fun modifyRoomInfo(roomDetail: RoomDetail) {
        request(
            { apiService.modifyFamilyRoomInfo(roomDetail) },
            modifyRoomLiveData,
            true
        )
    }

    val sortRoomLiveData = MutableLiveData<ResultState<String?>>()
    /**
     * Wraps `familyId` and the ordered room id list in a `RoomSort` body. This is the only call
     * here that passes false, not true, as the third argument to `request`.
     */
    fun sortRoomReq(familyId: String, roomList: List<String>) {
        request(
            { apiService.updateRoomSort(RoomSort(familyId, roomList)) },
            sortRoomLiveData,
            false
        )
    }

    val deleteRoomLiveData = MutableLiveData<ResultState<String?>>()
    fun deleteRoom(list: ArrayList<String>) {
        request(
            { apiService.deleteRoom(DelRoomBean(list)) },
            deleteRoomLiveData,
            true
        )
    }
}
