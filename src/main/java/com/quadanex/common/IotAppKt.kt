@file:JvmName("IotAppKt")

package com.quadanex.common

import com.quadanex.common.app.event.EventViewModel

/**
 * 获取全局ViewModel
 */
@get:JvmName("eventViewModelValue")
val eventViewModel: EventViewModel by lazy {
    // Resolved on first access and then cached. IotApp.instance must already be set by
    // IotApp.onCreate.
    IotApp.instance.getAppViewModelProvider().get(EventViewModel::class.java)
}

/** [eventViewModel] for callers written in the Java getter style. */
fun getEventViewModel() = eventViewModel
