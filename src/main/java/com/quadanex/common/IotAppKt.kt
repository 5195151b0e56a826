@file:JvmName("IotAppKt")

package com.quadanex.common

import com.quadanex.common.app.event.EventViewModel

/**
 * 获取全局ViewModel
 */
val eventViewModel: EventViewModel by lazy {
    // Resolved on first access and then cached. IotApp.instance must already be set by
    // IotApp.onCreate.
    IotApp.instance.getAppViewModelProvider().get(EventViewModel::class.java)
}
