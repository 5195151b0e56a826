/*
 * Changes the cached user's bound phone or email. First it asks the server for a verification code
 * for an encrypted username, then it submits that code with the new value. Each network call runs
 * through request with a loading indicator, and its result reaches the view through its own
 * LiveData. The two observable fields drive the get-code button. startVerCodeCounter is separate
 * from getVerificationCode, so the caller decides when the countdown starts.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.bean.ModifyUserReq
import com.quadanex.common.bean.databean.VerCodeReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.AuthCodeUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.R
import com.quadanex.mine.model.ApiService
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.util.isPhone
import me.hgj.jetpackmvvm.state.ResultState

class UserBindVM : BaseViewModel() {

    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    //----- about get verification code -----
    val verCodeStatus = StringObservableField(appContext.getString(R.string.register_get_code))
    val getCodeBtnStatus = BooleanObservableField(true)

    //----- about get verification code response -----
    val getVerCodeLiveData = MutableLiveData<ResultState<Any>>()

    //----- about modify phone response -----
    val modifyPhoneLiveData = MutableLiveData<ResultState<Boolean>>()

    //----- about modify email response -----
    val modifyEmailLiveData = MutableLiveData<ResultState<Boolean>>()

    //----- about get verification code -----
    fun getVerificationCode(username: String, codeType: Int) {
        request({
            // The scope comes from codeType and is sent as a string. The username is sent only in
            // encrypted form, and the first request field stays null.
            val cmd = AuthCodeUtil.getScopeData(codeType)
            val verCodeReq = VerCodeReq(
                null, cmd.toString(),
                AesUtil.encrypts(username)
            )
            apiService.getVerificationCode(verCodeReq)
        }, getVerCodeLiveData, showLoading = true)
    }

    //----- about modify phone -----
    fun modifyPhone(authCode: String, phone: String) {
        request({
            val user = CacheUtil.getUser()
            // Only input that passes isPhone gets the prefix, so "13800000000" is sent as
            // "86-13800000000", while any other text is sent unchanged.
            val newPhone = if (phone.isPhone()) "86-$phone" else phone
            // With no cached user or no userId, the id becomes an empty string and the request is
            // still sent.
            val id = user?.userId?.toString() ?: ""
            val modifyUserReq = ModifyUserReq(authCode, phone = newPhone)

            // The auth code and new value travel in the request body, while tenant and user id go
            // as separate parameters; modifyEmail below does the same.
            val param = hashMapOf<String, Any>("tenantId" to IotBase.tenantId, "id" to id)
            apiService.modifyPhone(modifyUserReq, param)
        }, modifyPhoneLiveData, showLoading = true)
    }

    //----- about modify email -----
    fun modifyEmail(authCode: String, email: String) {
        request({
            val user = CacheUtil.getUser()
            val id = user?.userId?.toString() ?: ""
            val modifyUserReq = ModifyUserReq(authCode, email = email)

            val param = hashMapOf<String, Any>("tenantId" to IotBase.tenantId, "id" to id)
            apiService.modifyEmail(modifyUserReq, param)
        }, modifyEmailLiveData, showLoading = true)
    }

    /**
     * 计数
     */
    fun startVerCodeCounter() {
        launch({
            getCodeBtnStatus.set(false)
            // Each step shows second minus one and then waits a second, so the label runs from "59
            // s" down to "0 s" over about 60 seconds.
            for (second in 60 downTo 1) {
                verCodeStatus.set("${second - 1} s")
                delay(1000L)
            }
        }, {
            // This second block resets the label and re-enables the button once the countdown has
            // finished.
            verCodeStatus.set(appContext.getString(R.string.register_get_code))
            getCodeBtnStatus.set(true)
        })
    }
}
