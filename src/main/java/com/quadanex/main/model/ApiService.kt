/*
 * Declares the Retrofit endpoints this module uses for families, rooms, device order and
 * placement, device binding and unbinding, device sharing, and share and device message records.
 * Every method is a suspend function, so callers must run it from a coroutine. Each returns the
 * server payload wrapped in ApiResponse. Paths that start with "/" resolve from the host root of
 * the Retrofit base URL and drop any path the base URL has. The user-bound device list path has no
 * leading slash, so it resolves under the base URL's own path.
 */
package com.quadanex.main.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.DeviceCommon
import com.quadanex.common.bean.databean.DeviceSortOfRoom
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.MemberDetail
import com.quadanex.common.bean.databean.MoveDevRoom
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.RoomDetail
import com.quadanex.common.bean.databean.RoomDevId
import com.quadanex.common.bean.databean.RoomSort
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.databean.ShareDevToUser
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.ShareUnBindDevice
import com.quadanex.common.bean.databean.UserFamily
import com.quadanex.main.bean.DelRoomBean
import com.quadanex.main.bean.DeviceMsgReq
import com.quadanex.main.bean.ShareMsgReq
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * 获取产品
     */
    @GET("/user-center/app/product/getProductByClassifyId")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getProductDetail(@Query("classifyId") classifyId: String?): ApiResponse<List<ProductClassify>>


    /**
     * 获取设备信息
     */
    @GET("/smart-home-service/smartHome/user/getDeviceInfoByUserId/{userId}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getDevListByUser(@Path("userId") userId: String?): ApiResponse<List<DeviceInfoResp?>>

    /**
     * 移动设备到不同的房间
     */
    @POST("/smart-home-service/smartHome/roomDevice/moveRoom")
    suspend fun moveDeviceToOtherRoom(@Body moveDevRoom: MoveDevRoom): ApiResponse<*>

    /**
     * 移动设备到常用房间
     */
    @POST("/smart-home-service/smartHome/roomDevice/moveCommonRoom")
    suspend fun moveDeviceToCommonRoom(@Body moveDevRoom: DeviceCommon): ApiResponse<*>

    /**
     * 将设备移到房间的最顶端
     */
    @POST("/smart-home-service/smartHome/roomDevice/moveTop")
    suspend fun moveDeviceToRoomTop(@Body deviceSortOfRoom: DeviceSortOfRoom): ApiResponse<*>

    /**
     * deleteShare sends the same DELETE request with the same shareId query as deleteShareDevice
     * below. The two differ only in the declared result: ApiResponse<*> here, so callers can read
     * the payload only as Any?, while deleteShareDevice declares it as Boolean?. A change to the
     * path or parameter must be made in both places, or the two calls will stop matching.
     */
    @DELETE("/device-service/app/shared/del")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun deleteShare(@Query("shareId") shareId: String?): ApiResponse<*>

    /**
     * 房间内设备排序
     */
    @POST("/smart-home-service/smartHome/roomDevice/updateOrder")
    suspend fun sortDeviceOfRoom(@Body deviceSortOfRoom: DeviceSortOfRoom): ApiResponse<Any>



    /**
     * 新增家庭
     */
    @POST("/smart-home-service/smartHome/familyInfo/add")
    suspend fun addFamily(@Body familyReq: UserFamily): ApiResponse<String>

    /**
     * 根据家庭ID获取家庭信息
     */
    @GET("/smart-home-service/smartHome/familyInfo/app/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFamilyDetail(@Path("id") id: String?): ApiResponse<FamilyDetail>

    /**
     * 添加家庭成员
     */
    @POST("/smart-home-service/smartHome/userShare/bind")
    suspend fun addFamilyMember(@Body abandonShare: AbandonShare): ApiResponse<String>

    /**
     * 删除家庭
     */
    @DELETE("/smart-home-service/smartHome/familyInfo/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun deleteFamilyById(@Path("id") familyId: String?): ApiResponse<String>

    /**
     * 取消分享家庭
     */
    @POST("/smart-home-service/smartHome/userShare/revoke")
    suspend fun cancelShareFamily(@Body abandonShare: AbandonShare): ApiResponse<String>

    /**
     * 退出分享家庭
     */
    @POST("/smart-home-service/smartHome/userShare/abandon")
    suspend fun quitShareFamily(@Body abandonShare: AbandonShare): ApiResponse<String>

    /**
     * 修改家庭信息
     */
    @POST("/smart-home-service/smartHome/familyInfo/modify")
    suspend fun modifyFamilyInfo(@Body familyDetail: FamilyDetail): ApiResponse<String>

    /**
     * 根据用户ID查询家庭列表信息
     */
    @GET("/smart-home-service/smartHome/familyInfo/list/{userId}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFamilyList(@Path("userId") userId: String?): ApiResponse<List<FamilyDetail>>

    /**
     * 新增家庭房间
     */
    @POST("/smart-home-service/smartHome/roomInfo/add")
    suspend fun addFamilyRoom(@Body addRoom: RoomDetail): ApiResponse<String>

    /**
     * 更新房间排序
     */
    @POST("/smart-home-service/smartHome/roomInfo/updateOrder")
    suspend fun updateRoomSort(@Body roomSort: RoomSort): ApiResponse<String>

    /**
     * 删除家庭房间
     */
    @POST("/smart-home-service/smartHome/roomInfo/deleteByIds")
    suspend fun deleteRoom(@Body delRoomBean: DelRoomBean): ApiResponse<String>

    /**
     * 查询家庭成员
     */
    @POST("/smart-home-service/smartHome/userFamily/list")
    suspend fun queryFamilyMember(@Body abandonShare: AbandonShare): ApiResponse<List<MemberDetail>>

    /**
     * 修改家庭房间信息
     */
    @POST("/smart-home-service/smartHome/roomInfo/modify")
    suspend fun modifyFamilyRoomInfo(@Body roomDetail: RoomDetail): ApiResponse<String>

    /**
     * 获取用户绑定的设备列表
     */
    @GET("sweeper-robot-center/app/get_user_bind")
    suspend fun getUserBindDeviceList(): ApiResponse<List<DeviceInfoResp?>?>?

    /**
     * 房间绑定设备
     */
    @POST("/smart-home-service/smartHome/device/bind")
    suspend fun roomBindDevice(@Body roomBindDevice: RoomBindDevice): ApiResponse<Boolean?>

    /**
     * 根据家庭ID获取设备信息
     */
    @GET("/smart-home-service/smartHome/user/getDeviceInfoByFamilyId/{familyId}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getDevListByFamilyId(@Path("familyId") familyId: String?): ApiResponse<List<DeviceInfoResp?>>

    /**
     * 根据家庭ID获取房间设备DID
     */
    @GET("/smart-home-service/smartHome/user/getFamilyRoomInfoVoByFamilyId/{familyId}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getRoomDevDidListByFamilyId(@Path("familyId") familyId: String?): ApiResponse<RoomDevId>

    /**
     * 设备解绑接口(家庭)
     */
    @POST("/smart-home-service/smartHome/device/untie")
    suspend fun unbindDeviceByFamily(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    /**
     * 设备解绑接口(用户)
     */
    @POST("/smart-home-service/smartHome/device/userUntieDevice")
    suspend fun unbindDeviceByUserId(@Body deviceInfo: ShareUnBindDevice): ApiResponse<Boolean>

    /**
     * 当前设备从共享家庭移出
     */
    @POST("/smart-home-service/smartHome/device/shareUntie")
    suspend fun userShareUnbindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean?>

    /**
     * 修改设备名称
     */
    @PUT("/device-service/app/modify/nickname")
    suspend fun modifyDevicename(@Body deviceInfo: RoomBindDevice): ApiResponse<Boolean>

    /**
     * 历史分享
     */
    @POST("/device-service/app/shared/history")
    suspend fun getUserShareHistory(@Body abandonShare: AbandonShare): ApiResponse<ShareHistory>

    /**
     * 分享设备给其他人
     */
    @POST("/device-service/app/share")
    suspend fun shareDevToOther(@Body body: ShareDevToUser, @Header("username") username: String?): ApiResponse<Boolean?>

    /**
     * 解除分享设备
     */
    @DELETE("/device-service/app/shared/del")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun deleteShareDevice(@Query("shareId") shareId: String?): ApiResponse<Boolean?>

    /**
     * 回复分享设备
     */
    @POST("/device-service/app/shared/reply")
    suspend fun replyShare(@Body abandonShare: AbandonShare): ApiResponse<Boolean>

    /**
     * 查询共享消息
     */
    @POST("/jpush-service/app/share/record/page")
    suspend fun getShareMsg(@Body abandonShare: AbandonShare): ApiResponse<ShareMsgReq?>

    /**
     * 更改分享设备消息的状态
     */
    @POST("/jpush-service/app/share/record/change/status")
    suspend fun replyShareOfJpush(@Body abandonShare: AbandonShare): ApiResponse<Boolean>

    /**
     * 查询设备消息
     */
    @POST("/jpush-service/app/record/page")
    suspend fun getShareDeviceMsg(@Body abandonShare: AbandonShare): ApiResponse<DeviceMsgReq?>

    /**
     * 批量解绑设备
     */
    @POST("/smart-home-service/smartHome/device/untieBatch")
    suspend fun moveOutCommon(@Body deviceInfo: DeviceCommon): ApiResponse<Boolean?>
}
