package com.quadanex.common.app.model

import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.device.IotBase

class FileManagerVMGetCloudStorageAccessUrl2(private val type: Int, private val vm: FileManagerVM) : (GetOSSAccessUrlResp) -> Unit {
    override fun invoke(it: GetOSSAccessUrlResp) {
        // Stamps the time the URL arrived before it is cached.
        it.requestTime = System.currentTimeMillis()
        // Type 2 stores the map URL and 3 the plan URL. Every other value stores the temp map URL.
        when(type) {
            2 -> {
                IotBase.setGetMapAccessUrl(it)
            }
            3 -> {
                IotBase.setGetPlanAccessUrl(it)
            }
            else -> {
                IotBase.setGetTempMapAccessUrl(it)
            }
        }

        // Runs only after the URL for this type is stored.
        vm.downloadFromCloudStore(type)
    }
}
