package com.quadanex.common.bean

/**
 * The domain answer: domain holds the AES-encrypted TargetUrls JSON.
 */
data class DomainsReq(
    val domain: String? = null,
    val tenantId: String = ""
)
