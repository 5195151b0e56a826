/*
 * Declares the Retrofit endpoints that the device module calls. Each one is a suspend function
 * that returns its payload wrapped in ApiResponse, so callers must run it from a coroutine and
 * unwrap the result. Device binding sends a map as the JSON body. The three product queries are
 * GETs that take at most one id query parameter. The three log uploads post the same UploadAppLog
 * body to different log paths, and each answers with a String.
 */
package com.quadanex.device.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.bean.databean.UploadAppLog
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment that the base URL carries.
 */
interface ApiService {

    /**
     * 绑定设备
     * @param  bindKey 绑定码
     * @return ApiResponse<DeviceInfo>
     */
    @POST("/device-service/app/bind/confirm")
     suspend fun bindDeviceKey(@Body bindKey: HashMap<String?, Any?>?): ApiResponse<DeviceInfo?>


    /**
     * 查询所有产品列表
     * @return List<ProductInfo>
     */
    @GET("/product-service/outer/app/productInfo/getProductInfoByTenantId")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getAllProductList(): ApiResponse<List<ProductInfo>>

    /**
     * 获取产品品牌 及 类型
     * @return List<ProductClassify>
     */
    @GET("/user-center/app/product/getClassifyByParentId")
    @Headers("Content-Type: application/x-www-form-urlencoded")
     suspend fun getProductClassify(): ApiResponse<List<ProductClassify>>

    /**
     * 获取产品详情
     * @param productId 产品Id
     * @return ProductInfo
     */
    @GET("/product-service/productInfo/getInfo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
      suspend fun getProductInfo(@Query("id") productId: String?): ApiResponse<ProductInfo>


    /**
     * 上传配网步骤日志
     * @param appLogReq 上传的日志
     * @return String
     */
    @POST("/log-service/log/app/report/config")
     suspend fun uploadConfigStepLog(@Body appLogReq: UploadAppLog?): ApiResponse<String>


    /**
     * 上传配网网络异常日志
     * @param appLogReq 上传的日志
     * @return String
     */
    @POST("/log-service/log/app/report/error/network")
     suspend fun uploadConfigNetworkErrLog(@Body appLogReq: UploadAppLog?): ApiResponse<String>


    /**
     * 上传app异常日志
     * @param appLogReq 上传的日志
     * @return String
     */
    @POST("/log-service/log/app/report/error")
    suspend fun uploadAppErrorLog(@Body appLogReq: UploadAppLog?): ApiResponse<String>

}
