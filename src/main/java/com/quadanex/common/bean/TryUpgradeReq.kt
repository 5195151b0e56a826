/*
 * Request model carrying a current version code and a name.
 */
package com.quadanex.common.bean

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class TryUpgradeReq(
    val curVersionCode: Int = 0,
    var name: String = ""
)
