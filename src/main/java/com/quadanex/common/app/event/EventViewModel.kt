/*
 * Acts as a central event hub with one EventLiveData channel per app event: login results, device
 * selection and state, MQTT property and path updates, map data, binding results, and logging and
 * network notices. BaseFragment fetches it from the application-scoped provider, so every screen
 * shares the same channels. Producers post values, and fragments observe them. Channels wrapped in
 * ResultState carry the success or failure of a request rather than a bare value. postData is the
 * only helper, and it relays an MQTT response onto onTransmitMessageEvent.
 */
package com.quadanex.common.app.event

import androidx.lifecycle.viewModelScope
import com.quadanex.common.bean.BinaryMapData
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.SelectDevice
import com.quadanex.common.bean.SetEditInfoBeforeHand
import com.quadanex.common.bean.SweeperInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttDevProUpload
import com.quadanex.common.bean.mqtt.MqttResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import me.hgj.jetpackmvvm.state.ResultState

/**
 * @Desc    : App需要的Event管理与传输
 */
class EventViewModel : BaseViewModel() {

    //用户登录成功事件
    val userLoginEvent = EventLiveData<ResultState<LoginEntity>>()

    //需要操作的设备变更事件
    val deviceSnEvent = EventLiveData<DeviceInfo>()

    val sweeperInfoEvent = EventLiveData<ResultState<SweeperInfo>>()

    //设备当前工作状态事件
    val devStateEvent = EventLiveData<MqttDevProUpload>()
    val devPathEvent = EventLiveData<List<Float>>()

    val devPropertyEvent = EventLiveData<DevProperties>()

    //当前设备订阅主题成功事件
    val subscribeStateEvent = EventLiveData<Int>()

    val bindLockDeviceEvent = EventLiveData<ResultState<Boolean>>()

    val noticeSaveMapEvent = EventLiveData<Boolean>()

    val bindDeviceEvent = EventLiveData<ResultState<DeviceInfoResp>>()

    val unbindDeviceEvent = EventLiveData<ResultState<String>>()

    val mapDataEvent = EventLiveData<BinaryMapData>()

    /**
     * Each BaseFragment observes this channel and passes the response to its own view model's
     * onTransmitMessage; postData feeds it.
     */
    val onTransmitMessageEvent = EventLiveData<MqttResp>()

    val scanNewMapEvent = EventLiveData<SetEditInfoBeforeHand>()

    val kickOutFromServerEvent = EventLiveData<String>()

    val showSelectDeviceViewEvent = EventLiveData<SelectDevice>()

    val refreshHomeDeviceViewEvent = EventLiveData<Boolean>()

    val uploadCrashLog = EventLiveData<String>()

    val updateNetWorkState = EventLiveData<String>()

    val upLoadAppLog = EventLiveData<Int>()

    val configDeviceNetworkAddRoomEvent = EventLiveData<Int>()

    val updateFamilyListOrDeviceEvent = EventLiveData<Int>()

    val weChartLoginEvent = EventLiveData<String>()

    val logEvent = EventLiveData<String>()

    /**
     * Can be called from any thread, because the post is launched on the main dispatcher; if this
     * view model has been cleared, viewModelScope is cancelled and the message is dropped.
     */
    fun postData(mqttResp: MqttResp) {
        viewModelScope.launch(Dispatchers.Main) {
            onTransmitMessageEvent.postValue(mqttResp)
        }
    }
}
