/*
 * Sends account registration and password-reset requests for the login flow. Before either call,
 * it encrypts the username, password and auth code of the passed RegisterReq with AesUtil. Each
 * method hands a suspend block to request, which runs the ApiService call and puts its ResultState
 * into the matching LiveData for observers.
 */
package com.quadanex.login.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.login.model.ApiService
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState

class ResetPwdVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val registrationResultLiveData = MutableLiveData<ResultState<String>>()

    val resetPwdResultLiveData = MutableLiveData<ResultState<Boolean>>()
    /**
     * Overwrites the caller's fields in place, so the same RegisterReq must not be passed twice or
     * its values would be encrypted again; null fields stay null and are sent that way.
     */
    fun startRegistration(verifiedAccountInfo: RegisterReq) {
        verifiedAccountInfo.username?.let {
            verifiedAccountInfo.username = AesUtil.encrypts(it)
        }
        verifiedAccountInfo.password?.let {
            verifiedAccountInfo.password = AesUtil.encrypts(it)
        }

        verifiedAccountInfo.authCode?.let {
            verifiedAccountInfo.authCode = AesUtil.encrypts(it)
        }
        request<String>({
            // Tenant and client IP travel as query parameters beside the encrypted body; the IP is
            // read when the request block runs, not when this method is called.
            val queryParamMap: HashMap<String, Any> = HashMap()
            queryParamMap["tenantId"] = IotBase.tenantId

            queryParamMap["clientIp"] = NetworkUtil.getLocalIpAddress()

            apiService.registerAccount(verifiedAccountInfo, queryParamMap)
        }, registrationResultLiveData, true)
    }

    fun startRestPwd(registerReq: RegisterReq) {
        registerReq.username?.let {
            registerReq.username = AesUtil.encrypts(it)
        }
        registerReq.password?.let {
            registerReq.password = AesUtil.encrypts(it)
        }

        registerReq.authCode?.let {
            registerReq.authCode = AesUtil.encrypts(it)
        }
        // Unlike registration, the reset call sends only the encrypted body, with no tenant or IP
        // parameters.
        request<Boolean>({
            apiService.startRestPwd(
                registerReq
            )
        }, resetPwdResultLiveData, true)
    }
}
