/*
 * Retrofit declaration of the account registration call: registerAccount sends a RegisterReq body
 * by POST with caller-supplied headers, and since it is suspend it must be called from a
 * coroutine.
 */
package com.quadanex.control.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.databean.RegisterReq
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ApiService {

    /**
     * 账号注册接口
     * @return ApiResponse<String>
     */
    @POST("/user-center/auth/register")
    suspend fun registerAccount(@Body registerReq: RegisterReq, @HeaderMap heardMap: HashMap<String, Any>): ApiResponse<String>


}
