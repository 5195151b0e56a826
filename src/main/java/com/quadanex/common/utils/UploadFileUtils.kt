/*
 * Builds an OSS client for the host in a server response, always over https. It sets 15-second
 * connection and socket timeouts, at most five concurrent requests and two retries. Its credential
 * provider ignores the content to sign and returns the response's signature, so every request
 * carries that server-computed value.
 */
package com.quadanex.common.utils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.quadanex.common.bean.GetOSSAccessUrlResp
import me.hgj.jetpackmvvm.base.appContext

/**
 *   上传文件
 */

object UploadFileUtils {

    fun initializeOSSClient(resp: GetOSSAccessUrlResp): OSS {
        val endPoint = "https://${resp.host}"
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }

        val credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String): String {
                // 使用服务端返回的签名
                return resp.signature
            }
        }
        return OSSClient(appContext, endPoint, credentialProvider, conf)


    }

}
