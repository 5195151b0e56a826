/*
 * Binds a device by forwarding the body map to the apiService of ConnectVM; it must be called from
 * a coroutine.
 */
package com.quadanex.device.vm

import com.quadanex.common.bean.DeviceInfo
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 设备绑定
 */
internal suspend fun ConnectVM.bindDeviceKey(bodyMap: HashMap<String?, Any?>): BaseResponse<DeviceInfo?> {
    return apiService.bindDeviceKey(bodyMap)
}
