/*
 * Declares the Retrofit contract that reaches the backend's user, product, device, content, log
 * and smart-home endpoints. Retrofit builds the implementation from the annotations. Each suspend
 * method turns its arguments into a request path, query, headers or body, and returns the decoded
 * reply wrapped in ApiResponse. Callers must therefore invoke it from a coroutine and read the
 * outcome from that wrapper. No state is held here: identifiers such as user, family, room and
 * device ids, and the bindList or username header values, are supplied by the caller on every
 * call.
 */
package com.quadanex.login.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.FaqTypeResp
import com.quadanex.common.bean.LoginEntity
import com.quadanex.common.bean.LoginReq
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.databean.DevByLoactionReq
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.ModifyDeviceName
import com.quadanex.common.bean.databean.MoveDevRoom
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.bean.databean.ProtocolType
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.RoomDetail
import com.quadanex.common.bean.databean.RoomDevId
import com.quadanex.common.bean.databean.RoomSort
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.bean.databean.UserFamily
import com.quadanex.common.bean.databean.VerCodeReq

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /********************************************************   user  ***************************************************************************/
    /**
     * 获取验证码
     */
    @POST("/user-center/auth/obtain/authcode")
    suspend fun getVerificationCode(@Body verCodeReq: VerCodeReq): ApiResponse<*>

    /**
     * 登录
     */
    @POST("/user-center/auth/login")
    suspend fun loginByAccount(@Body loginReq: LoginReq): ApiResponse<LoginEntity>

    /**
     * 验证码登录
     */
    @POST("/user-center/auth/login/authcode")
    suspend fun loginByAuthCode(@Body loginReq: LoginReq): ApiResponse<LoginEntity>

    /**
     * 注册
     */
    @POST("/user-center/auth/register")
    suspend fun registerAccount(@Body registerReq: RegisterReq, @HeaderMap heardMap: HashMap<String, Any>): ApiResponse<String>

    /**
     * 设置国家
     */
    @PUT("/user-center/app/user/set/country")
    suspend fun userSetLand(@Body country: HashMap<String, Any>): ApiResponse<*>

    /**
     * 忘记密码
     */
    @POST("/user-center/auth/password/forget")
    suspend fun startRestPwd(@Body registerReq: RegisterReq): ApiResponse<Boolean>

    /**
     * 登出
     */
    @POST("/user-center/auth/logout")
    suspend fun logout(@Header("id") userId: String): ApiResponse<Any>

    /********************************************************   product  ***************************************************************************/

    /**
     * 产品分类查询
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/product/getClassifyByParentId")
    suspend fun getProductClassify(): ApiResponse<List<ProductClassify>>

    /**
     * 根据分类查询产品
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/product/getProductByClassifyId")
    suspend fun getProductDetail(@Query("classifyId") classifyId: String): ApiResponse<List<ProductClassify>>

    /********************************************************   device  ***************************************************************************/

    /**
     * 设置默认设备
     */
    @POST("/device-service/app/setDefault")
    suspend fun setDefaultDevice(@Body deviceId: String, @Header("bindList") bindList: String): ApiResponse<Boolean>

    /**
     * 修改设备昵称
     */
    @PUT("/device-service/app/device/modifyNickname")
    suspend fun modifyDeviceName(@Body deviceInfo: DeviceInfo): ApiResponse<*>

    /**
     * 获取设备信息
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/device-service/app/device/info")
    suspend fun getDeviceInfo(@QueryMap queryMap: Map<String, Any>): ApiResponse<DeviceInfoResp>

    /**
     * 获取设备状态
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/device-service/app/device/status")
    suspend fun getDeviceState(@Query("deviceId") deviceId: String, @Header("bindList") bindList: String): ApiResponse<Any>

    /**
     * 判断是否在线
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/device-service/app/device/online")
    suspend fun getDeviceOnline(@Query("deviceId") deviceId: String): ApiResponse<Boolean>

    /**
     * 是否有固件更新
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/device-service/app/trigger/upgrade")
    suspend fun detectDevUpgrade(@Query("deviceId") deviceId: String, @Header("bindList") bindList: String): ApiResponse<Boolean>

    /**
     * 常见问题
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/faq")
    suspend fun geFaq(): ApiResponse<List<DeviceInfoResp>>

    /**
     * 常见问题类型
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/metadata/faqType")
    suspend fun geFaqType(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<FaqTypeResp>>

    /**
     * 操作手册
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/specification")
    suspend fun getManual(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<String>>

    /**
     * 隐私，服务协议
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/policy")
    suspend fun getProtocal(@QueryMap queryMap: Map<String, Any>): ApiResponse<List<String>>

    /**
     * 隐私，服务协议类型
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/metadata/policy/type")
    suspend fun getProtocalType(): ApiResponse<ProtocolType>

    /**
     * 应用上报错误日志
     */
    @POST("/log-service/log/app/report/error")
    suspend fun uploadAppErrorLog(@Body familyReq: UploadAppLog): ApiResponse<String>

    /**
     * 应用上报配网步骤日志
     */
    @POST("/log-service/log/app/report/config")
    suspend fun uploadConfigStepLog(@Body familyReq: UploadAppLog): ApiResponse<String>

    /**
     * 应用上报配网网络异常日志
     */
    @POST("/log-service/log/app/report/error/network")
    suspend fun uploadConfigNetworkErrLog(@Body familyReq: UploadAppLog): ApiResponse<String>

    /********************************************************   smartHome  ***************************************************************************/
    /**
     * APP获取某个家庭已绑定设备集合
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getDeviceInfoByFamilyId/{familyId}")
    suspend fun getDevListByFamilyId(@Path("familyId") familyId: String): ApiResponse<List<DeviceInfoResp>>

    /**
     * app获取某个用户已绑定设备集合
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getDeviceInfoByUserId/{userId}")
    suspend fun getDevListByUserId(@Path("userId") userId: String): ApiResponse<List<DeviceInfoResp>>

    /**
     * APP根据经纬度返回相应的家庭展示页
     */
    @POST("/smart-home-service/smartHome/user/getFamilyInfoByLatLongitude")
    suspend fun getDevListByLocation(@Body devByLoactionReq: DevByLoactionReq): ApiResponse<FamilyDetail>

    /**
     * 新增默认家庭
     */
    @POST("/smart-home-service/smartHome/familyInfo/defaultAdd")
    suspend fun addDefaultHome(@Body user: UserInfo): ApiResponse<String>

    /**
     * 新增家庭
     */
    @POST("/smart-home-service/smartHome/familyInfo/add")
    suspend fun addFamily(@Body familyReq: UserFamily): ApiResponse<String>

    /**
     * 修改家庭
     */
    @POST("/smart-home-service/smartHome/familyInfo/modify")
    suspend fun modifyFamilyInfo(@Body familyDetail: FamilyDetail): ApiResponse<String>

    /**
     * 删除家庭
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @DELETE("/smart-home-service/smartHome/familyInfo/{id}")
    suspend fun deleteFamilyById(@Path("id") familyId: String): ApiResponse<String>

    /**
     * 查询家庭列表
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/familyInfo/list/{userId}")
    suspend fun getFamilyList(@Path("userId") userId: String): ApiResponse<List<FamilyDetail>>

    /**
     * 获取某个家庭信息
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/familyInfo/app/{id}")
    suspend fun getFamilyDetail(@Path("id") id: String): ApiResponse<FamilyDetail>

    /**
     * 批量上报房间排序
     */
    @POST("/smart-home-service/smartHome/roomInfo/updateOrder")
    suspend fun updateRoomSort(@Body roomSort: RoomSort): ApiResponse<String>

    /**
     * 新增房间
     */
    @POST("/smart-home-service/smartHome/roomInfo/add")
    suspend fun addFamilyRoom(@Body addRoom: RoomDetail): ApiResponse<String>

    /**
     * 修改房间
     */
    @POST("/smart-home-service/smartHome/roomInfo/modify")
    suspend fun modifyFamilyRoomInfo(@Body roomDetail: RoomDetail): ApiResponse<String>

    /**
     * 绑定设备到房间
     */
    @POST("/smart-home-service/smartHome/device/bind")
    suspend fun roomBindDevice(@Body roomBindDevice: RoomBindDevice): ApiResponse<Boolean>

    /**
     * 修改设备所在房间
     */
    @POST("/smart-home-service/smartHome/roomDevice/moveRoom")
    suspend fun moveDevToRoom(@Body moveDevRoom: MoveDevRoom): ApiResponse<String>

    /**
     * 置顶设备
     */
    @POST("/smart-home-service/smartHome/roomDevice/moveTop")
    suspend fun moveDevToTop(@Body moveDevRoom: MoveDevRoom): ApiResponse<String>

    /**
     * 获取房间详情
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/roomInfo/{id}")
    suspend fun getRoomDetailById(@Path("id") roomId: String): ApiResponse<RoomDetail>

    /**
     * APP获取某个房间已绑定设备集合
     */
    @POST("/smart-home-service/smartHome/roomDevice/roomBind")
    suspend fun getDeviceListByRoomId(@Body moveDevRoom: MoveDevRoom): ApiResponse<List<DeviceInfoResp>>

    /**
     * 修改设备昵称
     */
    @PUT("/smart-home-service/smartHome/roomDevice/modifyNickname")
    suspend fun modifyDeviceName(@Body modifyDeviceName: ModifyDeviceName): ApiResponse<String>

    /**
     * 删除房间
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @DELETE("/smart-home-service/smartHome/roomInfo/{id}")
    suspend fun deleteRoomById(@Path("id") id: String): ApiResponse<String>

    /**
     * 查询房间
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/smart-home-service/smartHome/roomInfo/list/{familyId}")
    suspend fun getRoomListByFamilyId(@Path("familyId") familyId: String): ApiResponse<List<RoomDetail>>

    /**
     * 根据userId查询家庭房间设备列表
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getFamilyRoomInfoVoByUserId/{userId}")
    suspend fun getUserRoomDevDidList(@Path("userId") userId: String): ApiResponse<List<UserFamily>>

    /**
     * 根据userId查询所有家庭信息
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/familyInfo/getAllFamilyInfoByUserId/{userId}")
    suspend fun getAllUserRoomDevList(@Path("userId") userId: String): ApiResponse<List<UserFamily>>

    /**
     * 根据familyId 查询房间设备集合
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getFamilyRoomInfoVoByFamilyId/{familyId}")
    suspend fun getRoomDevDidListByFamilyId(@Path("familyId") familyId: String): ApiResponse<List<RoomDevId>>


    /********************************************************   bind  ***************************************************************************/

    /**
     *绑定设备
     */
    @POST("/device-service/app/bind")
    suspend fun bindDevice(@Body deviceInfo: DeviceInfo, @Header("username") username: String): ApiResponse<DeviceInfo>

    /**
     *绑定设备key确认
     */
    @POST("/device-service/app/bind/confirm")
    suspend fun bindDeviceKey(@Body bindKey: HashMap<String, Any>): ApiResponse<DeviceInfo>

    /**
     *绑定设备替换旧设备
     */
    @POST("/device-service/app/bind/override")
    suspend fun bindDeviceOverride(@Body deviceInfo: DeviceInfo, @Header("username") username: String): ApiResponse<DeviceInfo>

    /**
     *解除绑定
     */
    @POST("/device-service/app/unbind")
    suspend fun unbindDevice(@Body deviceInfo: DeviceInfo, @Header("bindList") bindList: String): ApiResponse<Boolean>

}
