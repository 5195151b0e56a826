/*
 * A view model for the login screen. It covers password and code login, looking up the API domain,
 * changing the country, asking for verification codes, polling for a push registration id and a
 * 60-second resend countdown. Each network call goes through request, which posts its result to
 * the LiveData passed with it. loginByAccount sends IotBase.registerId, which getRegisterId polls
 * for and may fill in, so the id sent depends on how far that polling has got.
 */
package com.quadanex.login.vm

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.NoticeSetting
import com.quadanex.common.bean.databean.VerCodeReq
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.AuthCodeUtil
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.R
import com.quadanex.login.model.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestLoop
import me.hgj.jetpackmvvm.ext.util.isEmail
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber
import java.util.Locale

class LoginVM: FileManagerVM() {

    /**
     * API proxies for the common and login services, both taken from the shared HttpClient
     * instance.
     */
    private val commonApiService =
        HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)

    /**
     * 请求账号登录
     */
    val loginResultLiveData = MutableLiveData<ResultState<LoginEntity>>()

    /**
     * API域名结果
     */
    val targetUrlsLiveData = MutableLiveData<ResultState<DomainsReq>>()

    /**
     * 请求微信登录
     */
    fun requestWechatData(it: String) {
    }

    val userListDeviceEvent = MutableLiveData<ResultState<List<DeviceInfoResp>>>()

    /**
     * 登录
     */
    fun loginByAccount(account: String, pwd: String) {
        // An account that is not an email and has no dash gets the default "86-" prefix:
        // "13800000000" becomes "86-13800000000", while "1-5550100" and emails stay as they are.
        var acc = account
        if(!acc.isEmail() && !acc.contains("-")) {
            acc = "86-$acc"
        }
        if(acc.isEmail()) {
            acc = acc.lowercase(Locale.getDefault())
        }
        Timber.d("loginByAccount $acc")
        // The account and password are AES-encrypted before sending, and the current push
        // registration id is attached, which may still be empty.
        request(
            { apiService.loginByAccount(
                LoginReq(
                    pwd = AesUtil.encrypts(pwd),
                    username = AesUtil.encrypts(acc),
                    noticeSetting = NoticeSetting(
                        regFlag = IotBase.registerId
                    )
                )
        ) },
            loginResultLiveData,
            true
        )
    }

    /**
     * 验证码登录
     */
    fun loginByCode(account: String, authCode: String) {
        // Same prefix rule as password login, but emails are not lowercased here and no
        // registration id is sent.
        var acc = account
        if(!acc.isEmail() && !acc.contains("-")) {
            acc = "86-$acc"
        }

        // Shares loginResultLiveData with loginByAccount, so observers cannot tell which login
        // produced a result.
        request(
            { apiService.loginByAuthCode(
                LoginReq(
                username = AesUtil.encrypts(acc),
                authCode = AesUtil.encrypts(authCode)
            )
            ) },
            loginResultLiveData,
            true
        )
    }

    /**
     * 获取API域名
     */
    fun getTargetUrl() {
        val map = HashMap<String, Any>()
        map["tenantId"] = IotBase.tenantId
        map["productModeCode"] = IotBase.projectType
        map["version"] = IotBase.version

        // The cached country code is preferred, and IotBase.zone is used only when the cache
        // returns null.
        map["zone"] = CacheUtil.getCurrentCountryCode() ?: IotBase.zone

        request(
            { commonApiService.getDominName(map) },
            targetUrlsLiveData,
            true
        )
    }

    //推送注册ID轮询任务
    var getRegisterIdJob: Job? = null

    /**
     * Receives the result of setCountry.
     */
    val setCountryCodeLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * 更改国家
     */
    fun setCountry(country: String) {
        val map = HashMap<String, Any>()
        map["country"] = country
        request(
            { apiService.userSetLand(map) },
            setCountryCodeLiveData,
            true
        )
    }

    //注册获取验证码结果
    val getVerCodeLiveData = MutableLiveData<ResultState<Any>>()

    /**
     * 获取验证码
     */
    fun getVerificationCode(username: String, codeType: Int) {
        // The scope is the string form of AuthCodeUtil.getScopeData(codeType); the username is
        // encrypted as given, without the "86-" prefix rule.
        request(
            {
                apiService.getVerificationCode(
                    VerCodeReq(
                        scope = AuthCodeUtil.getScopeData(codeType).toString(),
                        username = AesUtil.encrypts(username)
                    )
                )
            },
            getVerCodeLiveData,
            true
        )
    }

    /**
     * 获取推送注册id，取不到时生成随机id
     */
    fun getRegisterId() {
        // passes counts loop runs; requestLoop runs the block up to 10 times, 2 seconds apart, so
        // the tenth pass is the last chance to fill the id.
        var passes = 0
        getRegisterIdJob = requestLoop({
            passes++
            Log.i("info", "getRegisterIdJob==${IotBase.registerId}")
            // Once an id is present, the job cancels itself and clears its reference, so later
            // passes do not run.
            if (!TextUtils.isEmpty(IotBase.registerId)) {
                getRegisterIdJob?.cancel()
                getRegisterIdJob = null
            } else if (passes >= 10) {
                // An id that is still empty on the last pass is replaced by a random
                // 19-character value.
                IotBase.registerId = ByteUtil.getRandomString(19)
            }
        }, {
        }, repeat = 10, delayMillis = 2 * 1000)
    }

    /**
     * Holds the button label, or the remaining seconds while the countdown runs.
     */
    val verCodeStatus = StringObservableField(
        appContext.getString(R.string.register_get_code)
    )

    //获取验证码按钮状态
    val getCodeBtnStatus = BooleanObservableField(true)

    //验证码倒计时
    fun startVerCodeCounter() {
        launch(
            {
                getCodeBtnStatus.set(false)
                // Because the count is decremented before display, the label goes from "59 s" down
                // to "0 s", with a one-second delay after each.
                var count = 60
                while (count > 0) {
                    verCodeStatus.set("${--count} s")
                    delay(1000)
                }
            },
            {
                // Runs once the loop ends, restoring the label and re-enabling the button.
                verCodeStatus.set(appContext.getString(R.string.register_get_code))
                getCodeBtnStatus.set(true)
            }
        )
    }
}
