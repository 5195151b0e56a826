/*
 * Handles just one operation, moving devices between rooms. moveDeviceToRoom sends the device ids
 * with the source and target room ids, and the request helper posts the outcome to
 * moveDevRoomLiveData with its loading dialog flag on.
 */
package com.quadanex.main.vm.device

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.MoveDevRoom
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class MoveDeviceVM :BaseViewModel() {
    val moveDevRoomLiveData =    MutableLiveData<ResultState<Any>>()

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    fun moveDeviceToRoom(from :String,to :String,mDevList: MutableList<String>){
        request({apiService.moveDeviceToOtherRoom(MoveDevRoom(mDevList,from,to))},moveDevRoomLiveData, true)
    }


}
