/*
 * Checks for app updates and starts robot upgrades for the main screen. The installed app's
 * version code and the project type go to the common upgrade endpoint, and a robot id goes to the
 * trigger endpoint. Each call hands its server call to the library's request helper, which
 * publishes the outcome as a ResultState on that call's own LiveData for the screen to observe.
 */
package com.quadanex.main.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.BaseTransmitResp
import com.quadanex.common.bean.TryUpgradeReq
import com.quadanex.common.bean.TryUpgradeResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.main.model.ApiService
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.state.ResultState

class MainVM : FileManagerVM() {
    override fun onTransmitMessage(msg: Any) {

    }

    private val apiService = HttpClient.INSTANCE.getApi<ApiService>(ApiService::class.java)
    private val commonApiService = HttpClient.INSTANCE.getApi<CommonApiService>(CommonApiService::class.java)
    val getDeviceControlAuthLiveData = MutableLiveData<BaseTransmitResp>()
    val updateResultLiveData = MutableLiveData<ResultState<TryUpgradeResp?>>()
    val triggerDeviceUpdateResultLiveData = MutableLiveData<ResultState<Boolean>>()
    fun checkUpdateNew() {
        // versionCode is the integer build number of this app's own installed package, looked up
        // with flags 0; it is sent with IotBase.projectType as the TryUpgradeReq body.
        val p = IotApp.appContext.packageManager.getPackageInfo(IotApp.appContext.packageName, 0);
        val code = p.versionCode;

        request(
            {
                commonApiService.tryUpgradeIOT(TryUpgradeReq(code, IotBase.projectType))
            }, updateResultLiveData
        )
    }
    private var getFirmwareVersionJob: Job? = null

    fun checkFWUpdate() {
        getFirmwareVersionJob = requestLoop({ })
    }

    fun triggerDeviceUpdate(robotId: Int) {
        request(
            {
                commonApiService.triggerUpgrade(robotId)
            }, triggerDeviceUpdateResultLiveData
        )
    }
}
