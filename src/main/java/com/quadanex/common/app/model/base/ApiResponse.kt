package com.quadanex.common.app.model.base

import com.quadanex.common.network.ErrorCode
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 *
 * @property code Int
 * @property msg String
 * @property result T  具体实体
 * @constructor
 */
data class ApiResponse<T>(val code: Int, val msg: String, val result: T) :
    BaseResponse<T>() {
    /**
     * Only code 0 counts as success.
     */
    override fun isSucces() = code == 0

    override fun getResponseCode() = code

    override fun getResponseData() = result

    override fun getResponseMsg(): String {
        // A message mapped from the code takes precedence; the server msg is used only when no
        // mapping exists.
        return ErrorCode.getErrorCodeString(code) ?: msg
    }
}
