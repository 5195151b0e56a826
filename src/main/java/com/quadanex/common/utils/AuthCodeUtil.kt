/*
 * Defines integer codes for the purposes of user verification codes and maps each code to a scope
 * name.
 */
package com.quadanex.common.utils

/**
 * user验证码通用
 *
 */
object AuthCodeUtil {

    /**
     * 注册
     */
    const val VER_REGISTER_MODE: Int = 0

    /**
     * 重置密码
     */
    const val VER_RESET_PWD_MODE: Int = 1

    /**
     * 登录
     */
    const val VER_LOGIN_MODE: Int = 2

    /**
     * 修改 邮箱
     */
    const val VER_MODIFY_EMAIL: Int = 3

    /**
     * 修改 手机
     */
    const val VER_MODIFY_PHONE: Int = 4

    /**
     * Example: VER_LOGIN_MODE (2) gives "login". Any value outside 0 to 4 returns null, so callers
     * must handle that case.
     */
    fun getScopeData(codeType: Int): String? {
        return when (codeType) {
            VER_REGISTER_MODE -> "register"
            VER_RESET_PWD_MODE -> "reset_password"
            VER_LOGIN_MODE -> "login"
            VER_MODIFY_EMAIL -> "modify_email"
            VER_MODIFY_PHONE -> "modify_phone"
            else -> null
        }
    }
}
