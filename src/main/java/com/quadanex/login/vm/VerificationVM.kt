/*
 * Backs a verification-code and registration screen by looking up service domains, requesting a
 * code for an encrypted username, running the resend countdown and submitting registration.
 * Network results land in three ResultState LiveData fields. verCodeStatus and getCodeBtnStatus
 * are observable fields that hold the code button's label and its clickable state. The countdown
 * only changes those two fields and never requests a code itself.
 */
package com.quadanex.login.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.VerCodeReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.AuthCodeUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.R
import com.quadanex.login.model.ApiService
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.state.ResultState

class VerificationVM : BaseViewModel() {

    internal val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    private val commonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    val getVerCodeLiveData = MutableLiveData<ResultState<Any>>()
    val registrationResultLiveData = MutableLiveData<ResultState<String>>()
    val targetUrlsLiveData = MutableLiveData<ResultState<DomainsReq>>()

    /**
     * Starts as the localized get-code label and is set back to it each time a countdown finishes.
     */
    val verCodeStatus = StringObservableField(appContext.getString(R.string.register_get_code))

    // true 可以点击，fasle 不可以点击
    val getCodeBtnStatus = BooleanObservableField(true)

    fun getTargetUrl() {
        val queryParamMap: HashMap<String, Any> = HashMap()
        queryParamMap["tenantId"] = IotBase.tenantId
        queryParamMap["productModeCode"] = IotBase.projectType
        queryParamMap["version"] = IotBase.version
        // A cached country code wins; IotBase.zone is used only when the cache returns null.
        queryParamMap["zone"] = CacheUtil.getCurrentCountryCode() ?: IotBase.zone
        request<DomainsReq>({
            commonApiService.getDominName(queryParamMap)
        }, targetUrlsLiveData, true)
    }

    fun getVerificationCode(username: String, codeType: Int) {
        request<Any>({
            // codeType is mapped through AuthCodeUtil into the scene, which is sent in its string
            // form; the username is encrypted here, inside the request block, so the caller passes
            // plain text.
            val scene = AuthCodeUtil.getScopeData(codeType)
            val verCodeReq = VerCodeReq(
                username = AesUtil.encrypts(username),
                scence = "$scene"
            )
            apiService.getVerificationCode(verCodeReq)
        }, getVerCodeLiveData, true)
    }

    /**
     * 启动验证码刷新
     */
    fun startVerCodeCounter() {
        launch({
            // Button is disabled before the first tick, so a second countdown cannot be started
            // from the button while one is running.
            getCodeBtnStatus.set(false)
            // Decrement happens before display, so starting at 60 shows "59 s" first and "0 s"
            // last, each held for one second, about 60 seconds in all.
            var timeCount = 60 //时间
            while (timeCount > 0) {
                --timeCount
                verCodeStatus.set("$timeCount s")
                delay(1000)
            }
        }, {
            // Second block of launch runs once the loop completes, restoring the label and making
            // the button clickable again.
            verCodeStatus.set(appContext.getString(R.string.register_get_code))
            getCodeBtnStatus.set(true)
        })
    }

    /**
     * Mutates the passed RegisterReq in place, so passing the same object twice encrypts its
     * non-null fields twice.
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
            val queryParamMap: HashMap<String, Any> = HashMap()
            queryParamMap["tenantId"] = IotBase.tenantId
            // Client IP is read when the request block runs and is sent as a query parameter
            // alongside the tenant, not inside the encrypted body.
            queryParamMap["clientIp"] = NetworkUtil.getLocalIpAddress()
            apiService.registerAccount(verifiedAccountInfo, queryParamMap)
        }, registrationResultLiveData, true)
    }
}
