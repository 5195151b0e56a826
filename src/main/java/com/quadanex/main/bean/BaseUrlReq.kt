/*
 * As a data class, equals, hashCode, toString and copy use only the five constructor fields, never
 * robotType.
 */
package com.quadanex.main.bean

/**
 * Body of the older app update check (service-publish try_upgrade): who asks, for which app and
 * installed version. robotType is set after construction.
 */
data class BaseUrlReq(
    val tenantId: String?,
    val projectType: String?,
    val versionName: String?,
    val versionCode: Int,
    val userName: String
) {
    var robotType: String? = null
}
