/*
 * A request body of three optional strings, all null by default.
 */
package com.quadanex.common.bean.databean

data class VerCodeReq(
    val scence: String? = null,
    val scope: String? = null,
    val username: String? = null
)
