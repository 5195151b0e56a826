/*
 * Declares the Retrofit endpoints shared across modules: storage upload URLs, domain lists,
 * privacy texts, product data, firmware and robot upgrades, and log uploads. Every method is a
 * suspend call whose JSON body is read into an ApiResponse holding the typed payload, so callers
 * must run it inside a coroutine. Paths without a leading slash resolve under the base URL's own
 * path, while paths with one replace that path on the same host.
 */
package com.quadanex.common.app.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.common.bean.DeviceLogReq
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.TryUpgradeReq
import com.quadanex.common.bean.TryUpgradeResp
import com.quadanex.common.bean.UpgradeReq
import com.quadanex.common.bean.UpgradeResp
import com.quadanex.common.bean.databean.UploadAppLog

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CommonApiService {
    /*-----------------------Common Module------------------------*/

    /**
     * 获取OSS上传URL
     */
    @POST("/storage-management/storage/oss/getAccessUrl")
    suspend fun getOSSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    /**
     * 获取AWS上传URL
     */
    @POST("/storage-management/storage/aws/getAccessUrl")
    suspend fun getAWSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    /**
     * 获取域名
     */
    @Headers("Content-Type: application/x-www-form-urlencoded", "Domain-Name: originalUrl")
    @GET("network-service/domains/list")
    suspend fun getDominName(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<DomainsReq>

    /**
     * app隐私及协议数量
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/user/privacy_count")
    suspend fun getAppPrivacyUseCount(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<Int>

    /**
     * app隐私及协议列表
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/admin/privacy/list")
    suspend fun getAppPrivacyListA(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<List<AppPrivacyResp>>

    /**
     * app隐私及协议内容
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/user/privacy")
    suspend fun getAppPrivacyList(@Query("langId") langId: Int): ApiResponse<List<AppPrivacyResp>>

    /**
     * 当前租户对应产品列表
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/product-service/outer/app/productInfo/getProductInfoByTenantId")
    suspend fun getAllProductList(): ApiResponse<List<ProductInfo>>

    /**
     * 产品详细信息
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/product-service/productInfo/getInfo")
    suspend fun getProductInfo(@Query("id") productId: String): ApiResponse<ProductInfo>

    /**
     * 查询固件升级
     */
    @Headers("Domain-Name: originalUrl")
    @POST("/upgrade-service/app/tryUpgrade")
    suspend fun tryUpgradeIOT(@Body upgradeReq: TryUpgradeReq): ApiResponse<TryUpgradeResp>

    /**
     * 扫地机查询固件升级
     */
    @POST("/upgrade-service/firmware/tryUpgrade")
    suspend fun getFirmwareOtaInfo(@Body firmwareOtaResp: FirmwareOtaReq): ApiResponse<FirmwareOtaInfo>

    /**
     * 查询固件升级
     */
    @Headers("Domain-Name: originalUrl")
    @POST("service-publish/open/upgrade/try_upgrade2")
    suspend fun tryUpgrade(@Body upgradeReq: UpgradeReq): ApiResponse<UpgradeResp>

    /**
     * Posts the same DeviceLogReq type that DeviceLogDao stores, sending the Domain-Name value
     * uploadLogUrl; the payload type is nullable, so callers must handle a missing result.
     */
    @Headers("Domain-Name: uploadLogUrl")
    @POST("sweeper-report/app/log")
    suspend fun uploadLog(@Body deviceLogReq: DeviceLogReq): ApiResponse<Boolean?>

    /**
     * A GET whose only input is robotId as a query parameter; its path is relative, so it sits
     * under the base URL's path.
     */
    @GET("sweeper-robot-center/app/trigger_upgrade")
    suspend fun triggerUpgrade(@Query("robotId") robotId: Int): ApiResponse<Boolean>

    /**
     * The declared payload is a String, unlike uploadLog, which returns a nullable Boolean.
     */
    @POST("/log-service/log/app/report/runtime")
    suspend fun upAppRunLog(@Body uploadAppLog: UploadAppLog): ApiResponse<String>


}
