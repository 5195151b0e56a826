/*
 * Holds the integer codes that come back in a response's code field, plus locally defined ones
 * such as 602 and 1006, and turns a subset of them into user-facing text taken from the app's
 * string resources.
 */
package com.quadanex.common.network

import com.quadanex.common.IotApp
import com.quadanex.common.R

//公共错误码
object ErrorCode {

    //强制显示弹窗
    const val SHOW_WINDOW = 99

    //请求正常
    const val SUCCESS = 0

    //需要去登录
    const val TO_LOGIN = 603

    //没有权限访问服务
    const val NO_SERVICE = 604

    //未登录
    const val LOGIN_STATE = 605

    //非法请求
    const val REJECT = 606

    //无traceId的访问
    const val NO_TRACE_ID = 607

    //无效请求
    const val FORBID_URI = 608

    //用户已被其他设备踢出
    const val NO_AUTH = 609

    //签名验证失败
    const val SECURITY_SIGN_ERROR = 610

    //资源或数据不存在
    const val NOT_FOUND_DATA = 611

    //参数验证失败
    const val PARAM_VALIDATE_FAIL = 612

    //服务器内部错误
    const val INNER_SERVER_ERROR = 613

    //缓存异常
    const val CACHE_ERROR = 614

    //非法状态
    const val ILLEGAL_STATE = 615

    //服务繁忙
    const val SERVICE_BUSY = 616

    //非法操作
    const val ILLEGAL_OPERATE = 617

    //重复的数据
    const val DUPLICATE_DATA = 618

    //第三方调用出错
    const val THIRD_PARTY_ERROR = 619

    //用户名密码错误
    const val USERNAME_PWD_ERROR = 620

    //禁止使用
    const val FORBID_USE = 621

    //用户已存在
    const val USER_EXISTS = 622

    //用户不存在
    const val USER_NOT_EXISTS = 623

    //操作过于频繁
    const val USE_TOO_OFEN = 624


    //没有权限访问
    const val NO_PERMISSION = 625

    //验证码错误
    const val CAPTCHA_WRONG = 626

    //协议错误
    const val ILLEGAL_PROTOCOL = 601

    //网络访问失败
    const val NETWORK_EXCEPTION = 1002

    //-----------------自定义的---------------------------
    //http 网络请求错误
    const val HTTP_ERROR = 602

    //网络超时的异常码：1006
    const val REQUEST_TIMEOUT = 1006


    /**
     * Matches the code in a when and returns at once on the first hit; only ten codes have a
     * message, and every other value falls through to the final return.
     */
    fun getErrorCodeString(errorCode: Int): String {
        when (errorCode) {
            NETWORK_EXCEPTION -> {
                // Strings are read through IotApp.appContext, so that context must already be set
                // up when this runs.
                return IotApp.appContext.getString(R.string.network_exception)
            }
            // 609 is also the code ResponseInterceptor checks before posting its kick-out event;
            // here it only yields text.
            NO_AUTH -> {
                return IotApp.appContext.getString(R.string.login_error_code_input_again)
            }
            USER_EXISTS -> {
                return IotApp.appContext.getString(R.string.login_user_already_exists)
            }
            REJECT -> {
                return IotApp.appContext.getString(R.string.login_password_error_limit)
            }
            NOT_FOUND_DATA -> {
                return IotApp.appContext.getString(R.string.data_excption)
            }
            USERNAME_PWD_ERROR -> {
                return IotApp.appContext.getString(R.string.error_account_or_password)
            }
            CAPTCHA_WRONG -> {
                return IotApp.appContext.getString(R.string.code_error)
            }
            USER_NOT_EXISTS -> {
                return IotApp.appContext.getString(R.string.user_not_exit)
            }
            USE_TOO_OFEN -> {
                return IotApp.appContext.getString(R.string.q_operation_too_frequent_try_again)
            }
            NO_PERMISSION -> {
                return IotApp.appContext.getString(R.string.no_permission)
            }
        }
        // Every unmatched code ends here, e.g. 0 (SUCCESS), 616 (SERVICE_BUSY) and 1006
        // (REQUEST_TIMEOUT) all give an empty string, so an empty result means no message is
        // defined for that code.
        return ""
    }


}
