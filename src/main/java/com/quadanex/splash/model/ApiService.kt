/*
 * Declares the Retrofit POST call that sends a LoginReq to the token-login endpoint and returns a
 * wrapped LoginEntity.
 */
package com.quadanex.splash.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("/user-center/auth/login/token")
    suspend fun loginByToken(@Body loginReq: LoginReq): ApiResponse<LoginEntity>

}
