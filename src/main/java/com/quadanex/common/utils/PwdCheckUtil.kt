/*
 * Only ASCII letters count as letters, while isDigit also accepts non-ASCII digits.
 */
package com.quadanex.common.utils

object PwdCheckUtil {

    /**
     * 密码规则：同时包含字母和数字
     */
    @JvmStatic
    fun isContainAll(pwd: String): Boolean =
        pwd.any { it in 'a'..'z' || it in 'A'..'Z' } && pwd.any { it.isDigit() }
}
