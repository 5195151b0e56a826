/*
 * Runs the startup screen. It first waits until coarse location permission is either already
 * granted or answered. It then picks a region zone, points Retrofit at the chosen server, requests
 * the target server URLs, tries a token login when a cached user holds auth, and starts a
 * countdown. The observers decrypt and apply the target URLs to both the HTTP and MQTT hosts,
 * record the login outcome, and, when the countdown ends, open the login route. The main route is
 * then opened only if the token login had already succeeded.
 */
package com.quadanex.splash.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LocationUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.ToastUtils
import com.quadanex.splash.R
import com.quadanex.splash.databinding.ActivitySplashBinding
import com.quadanex.splash.vm.SplashVm

import me.hgj.jetpackmvvm.ext.parseState
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import timber.log.Timber

class SplashActivity : BaseActivity<SplashVm, ActivitySplashBinding>() {

    override fun layoutId(): Int = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarColor(this, R.color.color_theme)
        // Only coarse location is checked, but both fine and coarse are requested with code 11; in
        // that case initViewData waits for onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有获取到权限，重新请求
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 11
            )
        } else {
            initViewData()
        }
    }

    /**
     * The zone comes from the cached country code first, then from the located zone, which is also
     * cached. Otherwise serverIndex decides: 1 gives GBR, 2 gives USA, and any other value gives
     * CHN. That fallback is not cached, so the next launch tries location again.
     */
    fun initViewData() {
        val currentCountryCode = CacheUtil.currentCountryCode
        if (currentCountryCode == null) {
            //第一次进来
            val zone = LocationUtil.getZone(this) //获取定位后的区域
            LogUtilsRobot.d("使用地区 $zone")
            if (!zone.isNullOrEmpty()) {
                IotBase.zone = zone
                CacheUtil.currentCountryCode = zone
            } else {
                //没有定位区域时按服务器匹配
                val index = CacheUtil.serverIndex
                IotBase.zone = when (index) {
                    1 -> {
                        "GBR"
                    }
                    2 -> {
                        "USA"
                    }
                    //默认中国区
                    else -> {
                        "CHN"
                    }
                }

            }
        } else {
            currentCountryCode.let {
                IotBase.zone = it
            }
        }


        // serverIndex is used directly as an index into ALL_SERVERS, so it must lie within that
        // array's bounds.
        RetrofitUrlManager.getInstance().putDomain(
            "originalUrl",
            Constant.ALL_SERVERS[CacheUtil.serverIndex]
        )
        // The response arrives later through targetUrlsLiveData, so the previously cached
        // TargetUrls are applied below to serve requests made before it arrives.
        mViewModel.getTargetUrl()

        CacheUtil.baseUrl?.let {
            resetAllBaseUrl(it)
        }

        val user: UserInfo? = CacheUtil.user
        // The token login is attempted only when a cached user exists and has a non-null auth.
        user?.apply {
            auth?.apply {
                mViewModel.loginByToken()
            }
        }

        // The countdown does not wait for either request; navigation reads loginResult at whatever
        // moment the countdown finishes.
        mViewModel.startCountDown()
    }

    /**
     * Only the login observer sets this, so it stays false when no login was attempted or when the
     * login had not finished in time.
     */
    var loginResult = false

    override fun createObserver() {
        super.createObserver()
        mViewModel.targetUrlsLiveData.observe(this) { resultState ->
            parseState(resultState, { loginReq ->
                loginReq?.let {

                    IotBase.tenantId = loginReq.tenantId

                    // The domain field is AES-decrypted and parsed as JSON; the result is cached
                    // and applied only when parsing yields a non-null TargetUrls.
                    val decrypt = AesUtil.decrypt(loginReq.domain)
                    LogUtilsRobot.d("请求TargetUrls成功01=%s", decrypt)
                    val fromJson = Gson().fromJson(decrypt, TargetUrls::class.java)
                    fromJson?.let {
                        CacheUtil.baseUrl = fromJson//保存服务器信息
                        resetAllBaseUrl(fromJson)
                    }
                }
            }, { errMsg ->
                if (errMsg.errCode == 1002) {
                    ToastUtils.show(getString(R.string.network_exception))
                } else {
                    ToastUtils.show(errMsg.errorMsg)
                }
            })
        }


        mViewModel.loginByTokenLiveData.observe(this) { resultState ->
            parseState(resultState, { loginResult ->
                LogUtilsRobot.d("Token登录成功")
                IotBase.userId = loginResult.id

                val user: UserInfo? = CacheUtil.user
                user?.let {
                    if (user.auth != null) {
                        // Connects MQTT with the cached mqToken, passing userId as both the second
                        // and third arguments.
                        MqttManager.mqttConnet(
                            user.mqToken!!,
                            user.userId,
                            user.userId
                        )
                    }
                }
                this@SplashActivity.loginResult = true

            }, { errMsg ->
                LogUtilsRobot.d("Token登录失败")
                this@SplashActivity.loginResult = false
                // Clearing auth and saving the user back means the next launch skips the token
                // login.
                val user: UserInfo? = CacheUtil.user
                user?.let {
                    it.auth = null
                }
                CacheUtil.user = user
            })
        }

        mViewModel.countDownFinishLiveData.observe(this) {
            Timber.d("数完数了==")
            finish()
            // onArrival fires once the login route has been reached, so the main route opens after
            // it only when loginResult is true.
            ARouter.getInstance().build("/login/loginMain").navigation(this,
                object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        if (loginResult) {
                            ARouter.getInstance().build("/main/appMain")
                                .navigation()
                        }
                    }
                })
        }
    }

    /**
     * 重置baseUrl
     */
    private fun resetAllBaseUrl(targetUrls: TargetUrls) {
        // isChina is true only for serverIndex 0 with a country of CHN, taken from the cached code
        // or else from IotBase.zone. For example, serverIndex 0 with a cached GBR selects APP_api
        // and MQTT instead of APP_cdn and MQTT_ga.
        var isChina: Boolean = CacheUtil.serverIndex == 0 &&
                (CacheUtil.currentCountryCode ?: IotBase.zone) == "CHN"
        var url = Constant.HTTP_HEAD_PIN + if (isChina) targetUrls.APP_cdn else targetUrls.APP_api
        // Drops everything after the first "net:". For example, head + "x.net:8080" becomes head +
        // "x.net".
        if (url.contains("net:")) {
            url = url.substringBefore("net:") + "net"
        }
        RetrofitUrlManager.getInstance().setGlobalDomain(url)
        Constant.MQTT_SERVER_URL =
            Constant.MQTT_HEAD_PIN + if (isChina) targetUrls.MQTT_ga else targetUrls.MQTT
        LogUtilsRobot.d("resetAllBaseUrl=%s", url)
        LogUtilsRobot.d("resetAllBaseUrl=%s", Constant.MQTT_SERVER_URL)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.d("获取权限 " + permissions.contentToString() + " ," + grantResults.contentToString())
        // initViewData runs whatever the grant result is, so startup continues without location,
        // and the zone then falls back as described above when no located zone is returned.
        initViewData()
    }

}
