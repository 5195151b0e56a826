/*
 * Every field has a default, so Kotlin adds a no-argument constructor and Gson can build each
 * level without the keys.
 */
package com.quadanex.main.bean

/**
 * Answer of the older app update check: the packages on offer, newest first. Gson fills it, so
 * absent keys keep these defaults.
 */
data class BaseUrlRsp(
    val result: ResultBean? = null
) {
    data class ResultBean(
        val packageList: List<PackageInfoBean> = ArrayList()
    ) {
        data class PackageInfoBean(
            val version: Int = 0,
            val isForce: Boolean = false,
            val downloadUrl: String = "",
            val size: Int = 0
        )
    }
}
