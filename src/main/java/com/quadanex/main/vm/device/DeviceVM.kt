/*
 * Wraps device and room management calls for the UI. Each method builds a request body from its
 * arguments and passes the ApiService call to the library's request helper. That helper runs the
 * call and posts the resulting ResultState to one of the LiveData fields, which screens observe
 * for each operation's outcome.
 */
package com.quadanex.main.vm.device

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.DeviceCommon
import com.quadanex.common.bean.databean.DeviceSortOfRoom
import com.quadanex.common.bean.databean.MoveDevRoom
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.RoomSort
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class DeviceVM : BaseViewModel() {
    /**
     * Fetched once when the view model is built and used by every request below.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    val sortRoomLiveData =  MutableLiveData<ResultState<String>>()
    val sortDevLiveData =  MutableLiveData<ResultState<Any>>()
    val moveDeviceToTopLiveData =  MutableLiveData<ResultState<Any?>>()
    val modifyDevNameLiveData  =  MutableLiveData<ResultState<Boolean>>()
    val deletDevLiveData =  MutableLiveData<ResultState<Boolean>>()
    val moveOutCommonLiveData =  MutableLiveData<ResultState<Boolean>>()
    /**
     * Shared by moveDeviceToRoom and moveDeviceToCommonRoom, so an observer cannot tell which call
     * produced a result.
     */
    val moveDevRoomLiveData =   MutableLiveData<ResultState<Any>>()

    //房间排序
    fun sortRoomdevice(familyId :String,roomList: MutableList<String>){
        request({apiService.updateRoomSort(RoomSort(familyId,roomList))},sortRoomLiveData)
    }

    //设备置顶
    fun moveDeviceToRoomTop(roomId :String,roomList: MutableList<String>){
        request({apiService.moveDeviceToRoomTop(DeviceSortOfRoom(roomId,roomList))},moveDeviceToTopLiveData)
    }

    fun modifyDevName(name :String,deviceId :String,mRoomId :String){
        // RoomBindDevice takes the device id first, then the name, then the room, unlike this
        // method's parameter order; true turns on request's loading dialog flag.
        request({apiService.modifyDevicename(RoomBindDevice(deviceId,name,mRoomId))},modifyDevNameLiveData, true)
    }

    fun deleteDevice(item :DeviceInfoResp,mRoomId :String){
        // Only the device id and room are sent; the name slot is null.
        request({apiService.unbindDeviceByFamily(RoomBindDevice(item.deviceId,null,mRoomId))},deletDevLiveData, true)
    }

    fun moveOutCommon(list: MutableList<String>,mRoomId :String){
        request({ apiService.moveOutCommon(DeviceCommon(mRoomId,list)) },moveOutCommonLiveData, true)
    }

    fun sortDeviceOfRoom(list:MutableList<String>, mRoomId : String){
        request({ apiService.sortDeviceOfRoom(DeviceSortOfRoom(mRoomId,list))},sortDevLiveData)
    }

    fun moveDeviceToRoom(from :String,to :String,list: MutableList<String>){
        // MoveDevRoom takes the device id list before the source and target room ids.
        request({apiService.moveDeviceToOtherRoom(MoveDevRoom(list,from,to))},moveDevRoomLiveData,true)
    }

    fun moveDeviceToCommonRoom(roomId :String,list: MutableList<String>){
        request({apiService.moveDeviceToCommonRoom(DeviceCommon(roomId,list))},moveDevRoomLiveData,true)
    }
    fun setSelectDeviceView(longClick :Boolean){

    }

    /**
     * UnPeekLiveData does not replay its last value to observers that subscribe later.
     */
    val showSelectDeviceViewEvent = UnPeekLiveData<Boolean>()
}
