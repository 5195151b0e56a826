/*
 * Creates a room in a family: addRoomReq builds a RoomDetail from the family id, the room name and
 * IotBase.tenantId, and request reports the server's reply into addRoomLiveData.
 */
package com.quadanex.main.vm.room

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.RoomDetail
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class AddRoomVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val addRoomLiveData = MutableLiveData<ResultState<String>>()

    fun addRoomReq(familyId:String,roomName:String){
        // Passing true asks request to show its loading dialog, here with an empty message.
        request(
            {
                val data = RoomDetail(familyId = familyId, roomName = roomName, tenantId = IotBase.tenantId)
                apiService.addFamilyRoom(data)
            }, addRoomLiveData,true, ""
        )
    }
}
