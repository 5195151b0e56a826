/*
 * Handles a domains response on the login screen by decrypting its domain field, parsing the JSON
 * into TargetUrls, and caching and applying those URLs to the activity.
 */
package com.quadanex.login.ui

import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.Gson
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.login.R
import timber.log.Timber

@Suppress("DEPRECATION")
internal class LoginDomainsHandler(
    private val activity: LoginActivity
) : Function1<DomainsReq?, Unit> {
    override fun invoke(req: DomainsReq?) {
        val decrypt = AesUtil.decrypt(req?.domain)
        Timber.d("请求TargetUrls成功03=$decrypt")
        val targetUrls = Gson().fromJson(decrypt, TargetUrls::class.java)
        // A null parse result leaves any earlier cached base URL untouched.
        if (targetUrls != null) {
            CacheUtil.setBaseUrl(targetUrls)
            activity.resetAllBaseUrl(targetUrls)
        }
        // This check runs after the update, so the account login with the typed credentials fires
        // only when no base URL is cached at all.
        if (CacheUtil.getBaseUrl() == null) {
            activity.mViewModel.loginByAccount(
                activity.findViewById<AppCompatEditText>(R.id.et_account_login).text.toString(),
                activity.findViewById<AppCompatEditText>(R.id.et_pwd_login).text.toString()
            )
        }
    }
}
