/*
 * A Retrofit interface for the settings screens, covering feedback upload, FAQ types and pages,
 * cleaning records, voice packs, device renaming and unbinding, account registration and manual
 * content. Two FAQ calls return RxJava Observables; the rest are suspend functions wrapped in
 * ApiResponse. Retrofit resolves paths that start with a slash against the host root, and the
 * others relative to the base URL's path. The two getCleanRecord overloads hit the same path: one
 * sends sn and identifier explicitly, the other sends a free-form map. Retrofit rejects a null
 * value inside a QueryMap, so callers must leave out keys rather than store null.
 */
package com.quadanex.settings.model

import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.settings.bean.FaqDetailResp
import com.quadanex.settings.bean.RecordResp
import com.quadanex.settings.bean.VoiceTypeInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 接口配置类
 */
interface ApiService {
    //反馈上传
    @POST("/content-service/app/feedback/report")
    suspend fun uploadFeedBack(@Body feedbackRes: FeedbackRes): ApiResponse<String>

    //获取faq列表
    @GET("sweeper-app-user/metadata/faq-type")
    fun getFaqList(
        @Query("factoryId") factoryId: Int,
        @Query("code") robotMode: String,
        @Query("language") language: String
    ): Observable<FaqResp>

    //获取faq详情列表
    @GET("sweeper-app-user/faq/app/page")
    fun getFaqDetail(
        @Query("questionType") faqTitle: String,
        @Query("factoryId") factoryId: Int,
        @Query("language") language: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<FaqDetailResp>

    /**
     * 获取faq类型(新)
     * @param queryMap HashMap<String, Any>
     * @return ApiResponse<List<FaqResp>>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/metadata/faqType")
    suspend fun getFaqTypeList(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<List<FaqResp>>

    /**
     * 获取faq分页列表(新)
     * @param queryMap HashMap<String, Any>
     * @return ApiResponse<FaqDetailResp>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/faq")
    suspend fun getFaqContent(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<FaqDetailResp>

    /**
     * 获取清扫记录
     * @param sn String
     * @param identifier String 产品id
     * @return ApiResponse<String> 返回方法标识符
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/data-statistics-service/app/data/flow/eventStatistics/page")
    suspend fun getCleanRecord(
        @Query("sn") sn: String,
        @Query("identifier") identifier: String
    ): ApiResponse<String>

    /**
     * 获取清扫记录
     * @param queryMap HashMap<String, Any>
     * @return ApiResponse<RecordResp>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/data-statistics-service/app/data/flow/eventStatistics/page")
    suspend fun getCleanRecord(@QueryMap queryMap: HashMap<String, Any?>): ApiResponse<RecordResp>

    /**
     * 根据商品id获取商品音色列表
     * @param queryMap HashMap<String, Any>
     * @return ApiResponse<List<VoiceTypeInfo>>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("product-service/outer/app/productInfo/getProductVoicePacketByProductId")
    suspend fun getProductVoice(@QueryMap queryMap:HashMap<String,Any>):ApiResponse<List<VoiceTypeInfo>>

    /**
     * The RoomBindDevice object is sent as the PUT request body, serialized by Retrofit's
     * converter.
     */
    @PUT("/device-service/app/modify/nickname")
    suspend fun modifyDevicename(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    /**
     * Headers are supplied per call through heardMap. Retrofit converts each value to a string,
     * and a null value is rejected.
     */
    @POST("/user-center/auth/register")
    suspend fun registerAccount(
        @Body registerReq: RegisterReq, @HeaderMap heardMap: HashMap<String, Any>
    ): ApiResponse<String>

    /**
     * This unbinds a device shared with the user, using a ShareBindDevice body.
     */
    @POST("/smart-home-service/smartHome/device/shareUntie")
    suspend fun userShareUnbindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean>

    /**
     * This unbinds a device through its family or room binding, using the same RoomBindDevice type
     * as the rename call.
     */
    @POST("/smart-home-service/smartHome/device/untie")
    suspend fun unbindDeviceByFamily(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    /**
     * 获取说明书内容
     * @param queryMap HashMap<String, Any>
     * @return ApiResponse<String>
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/specification")
    suspend fun getManualBookContent(@QueryMap queryMap:HashMap<String,Any?>):ApiResponse<String>
}
