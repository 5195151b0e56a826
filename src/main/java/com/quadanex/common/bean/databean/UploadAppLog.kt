package com.quadanex.common.bean.databean

/**
 * An uploaded app log: where it lies (logUrl, encrypted) and the phone and user it came from.
 */
data class UploadAppLog(
    val versionName: String? = null,
    val phoneModel: String? = null,
    val systemVersion: String? = null,
    val tenantId: String? = null,
    val logTime: Long = 0,
    val bucketUrl: String? = null,
    val logUrl: String? = null,
    val userId: String? = null,
    val account: String? = null
)
