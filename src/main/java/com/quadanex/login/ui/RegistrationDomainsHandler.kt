/*
 * Decrypts a domains response for registration and parses it into TargetUrls. When parsing yields
 * a value, it caches and applies the URLs to the activity, and unlike the login variant it never
 * triggers a login.
 */
package com.quadanex.login.ui

import com.google.gson.Gson
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import timber.log.Timber

@Suppress("DEPRECATION")
internal class RegistrationDomainsHandler(
    private val activity: RegistrationActivity
) : Function1<DomainsReq?, Unit> {
    override fun invoke(req: DomainsReq?) {
        val decrypt = AesUtil.decrypt(req?.domain)
        Timber.d("请求TargetUrls成功03=$decrypt")
        val targetUrls = Gson().fromJson(decrypt, TargetUrls::class.java)
        if (targetUrls != null) {
            //初始化baseUrl
            CacheUtil.setBaseUrl(targetUrls)
            activity.resetAllBaseUrl(targetUrls)
        }
    }
}
