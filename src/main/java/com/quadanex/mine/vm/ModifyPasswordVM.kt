/*
 * Backs a password screen: changing a password, requesting a verification code, resetting a
 * password and running the resend countdown. Each network call goes through request, which shows a
 * loading indicator and posts a ResultState to its own LiveData. The two observable fields hold
 * the code button's label and enabled state, and the countdown updates both.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData

import com.quadanex.common.bean.databean.ModifyPwdReq
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.VerCodeReq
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
import me.hgj.jetpackmvvm.state.ResultState

class ModifyPasswordVM : BaseViewModel() {
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val modifyPasswordLiveData = MutableLiveData<ResultState<Boolean>>()
    val getVerCodeLiveData = MutableLiveData<ResultState<*>>()
    val resetPwdResultLiveData = MutableLiveData<ResultState<Boolean>>()
    /**
     * Starts as the localized get-code label and shows the seconds left while the countdown runs.
     */
    val verCodeStatus: StringObservableField = StringObservableField(appContext.getString(R.string.register_get_code))
    val getCodeBtnStatus: BooleanObservableField = BooleanObservableField(true)

    fun modifyPassword(oldPassword: String, newPassword: String) {
        request({
            // Both passwords are AES-encrypted, new first and then old, to match the ModifyPwdReq
            // argument order. With no cached user, the id falls back to an empty string.
            apiService.modifyPwd(
                ModifyPwdReq(
                    AesUtil.encrypts(newPassword),
                    AesUtil.encrypts(oldPassword),
                    CacheUtil.getUser()?.run { userId.toString() } ?: ""
                )
            )
        }, modifyPasswordLiveData, isNeedShowLoading = true)
    }



    fun getVerificationCode(
        username: String,
        codeType: Int,
    ) {
        request({
            // The code type is mapped through AuthCodeUtil to a scope sent as text, and the
            // username is encrypted like the passwords.
            val verCodeReq = VerCodeReq(
                scope = AuthCodeUtil.getScopeData(codeType).toString(),
                username = AesUtil.encrypts(username),
            )
            apiService.getVerificationCode(verCodeReq)
        }, getVerCodeLiveData, isNeedShowLoading = true)
    }

    fun startRestPwd(registerReq: RegisterReq) {
        request({
            // Sends the caller-built request unchanged.
            apiService.startRestPwd(registerReq)
        }, resetPwdResultLiveData, isNeedShowLoading = true)
    }

    /**
     * 开启验证码计时器
     */
    fun startVerCodeCounter() {
        //60秒
        launch({
            getCodeBtnStatus.set(false)
            (60 downTo 1).forEach {
                // Shows it - 1, so the label runs from 59 s down to 0 s, each value held one
                // second, 60 s in all.
                verCodeStatus.set("${it - 1} s")
                delay(1000)
            }
        }, {
            // Runs after the countdown finishes, restoring the original label and re-enabling the
            // button.
            verCodeStatus.set(appContext.getString(R.string.register_get_code))
            getCodeBtnStatus.set(true)
        })
    }

}
