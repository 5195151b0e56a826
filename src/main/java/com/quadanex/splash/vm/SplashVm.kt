/*
 * Backs a splash screen with three separate actions, each posting its result to its own LiveData
 * for the screen to observe. It fetches the server domain list for this tenant, product, version
 * and zone, runs a three-second countdown, and logs in again with the cached user's token. The
 * shown code sets no order among these calls.
 */
package com.quadanex.splash.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.NoticeSetting
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.ByteUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.splash.model.ApiService
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber

class SplashVm : BaseViewModel() {
    private val commonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val targetUrlsLiveData = MutableLiveData<ResultState<DomainsReq>>()
    val countDownFinishLiveData = BooleanLiveData()
    val loginByTokenLiveData = MutableLiveData<ResultState<LoginEntity>>()

    fun getTargetUrl() {
        Timber.d("onPermissionDeniedData==")
        val hashMap = HashMap<String, Any>()
        hashMap["tenantId"] = IotBase.tenantId
        hashMap["productModeCode"] = IotBase.projectType
        hashMap["version"] = IotBase.version
        // Uses the cached country code when one exists, and otherwise the IotBase default zone.
        hashMap["zone"] = CacheUtil.currentCountryCode ?: IotBase.zone
        request({ commonApiService.getDominName(hashMap) }, targetUrlsLiveData)
    }

    fun startCountDown() {
        // The first block waits 3000 ms, then the second posts true; postValue can be called from
        // any thread.
        launch({
            delay(3000L)
        }, {
            countDownFinishLiveData.postValue(true)
        })
    }

    fun loginByToken() {
        // Creates and stores a registration id when none is set, so the notice setting below never
        // carries an empty one and later calls reuse it.
        if (TextUtils.isEmpty(IotBase.registerId)) IotBase.registerId = ByteUtil.getRandomString(19)
        request({
            // Needs a cached user; if there is none, the !! throws inside the request block.
            val user: UserInfo = CacheUtil.getUser()!!
            val noticeSetting: NoticeSetting =
                NoticeSetting(IotBase.registerId, IotBase.registerId)
            apiService.loginByToken(
                LoginReq(
                    auth = user.auth,
                    userId = user.userId,
                    setting = noticeSetting
                )
            )
        }, loginByTokenLiveData)
    }
}
