/*
 * Declares the server requests the user-centre part of the app makes, as a Retrofit interface
 * whose implementation Retrofit builds at runtime from the annotations. The calls cover account
 * changes, family membership, device binding and sharing, feedback, FAQ and policy content, push
 * settings, and file upload and storage access links. Each function is a suspend function, so it
 * must be called from a coroutine, and each returns the server payload wrapped in ApiResponse. The
 * interface holds no state, and no call depends on another having run first.
 */
package com.quadanex.mine.model

import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.bean.FaqProduct
import com.quadanex.common.bean.FaqResData
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.ModifyUserReq
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ShareDevList
import com.quadanex.common.bean.databean.AbandonShare
import com.quadanex.common.bean.databean.AllMember
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.common.bean.databean.FeedDelReq
import com.quadanex.common.bean.databean.FeedbackIssue
import com.quadanex.common.bean.databean.FeedbackReq
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.bean.databean.FeedbackResPage
import com.quadanex.common.bean.databean.MemberDetail
import com.quadanex.common.bean.databean.ModifyPwdReq
import com.quadanex.common.bean.databean.NicknameReq
import com.quadanex.common.bean.databean.PushReq
import com.quadanex.common.bean.databean.RegisterReq
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.databean.ShareHistory
import com.quadanex.common.bean.databean.ShareUnBindDevice
import com.quadanex.common.bean.databean.UserProfile
import com.quadanex.common.bean.databean.VerCodeReq
import com.quadanex.mine.bean.ConsumablesListResp
import com.quadanex.mine.bean.ModifyUserAvatarReq
import com.quadanex.mine.bean.PushSettingRsp
import com.quadanex.mine.bean.ShareDeviceReq
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    //获取当前用户账号下绑定的设备列表
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getDeviceInfoByUserId/{userId}")
    suspend fun getDevListByUser(@Path("userId") userId: String): ApiResponse<MutableList<DeviceInfoResp>>

    //获取用户当前被分享的所有设备
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getAcceptDevicesByUserId/{userId}")
    suspend fun getReceieveDevList(@Path("userId") userId: String): ApiResponse<MutableList<DeviceInfoResp>>

    //获取当前用户账号下设备分享给其他人的设备列表
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/user/getShareDevicesByUserId/{userId}")
    suspend fun getShareDevList(@Path("userId") userId: String): ApiResponse<MutableList<DeviceInfoResp>>

    //获取用户绑定的设备列表
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/device-service/app/userBind")
    suspend fun getUserDevList(): ApiResponse<MutableList<DeviceInfoResp>>

    //分享设备给家人 解绑
    @POST("/smart-home-service/smartHome/device/shareUntie")
    suspend fun userShareUnbindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean>

    //分享设备给家人 绑定
    @POST("/smart-home-service/smartHome/device/shareBind")
    suspend fun userShareBindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean>



    //用户获取验证码
    @POST("/user-center/auth/obtain/authcode")
    suspend fun getVerificationCode(@Body verCodeReq:VerCodeReq):ApiResponse<*>



    //用户退出登录
    @POST("/user-center/auth/logout")
    suspend fun logout(@Header("id") userId: String): ApiResponse<Any>

    //开始重置密码
    @POST("/user-center/auth/password/forget")
    suspend fun startRestPwd(@Body registerReq: RegisterReq): ApiResponse<Boolean>

    //修改密码
    @POST("/user-center/app/user/password/change")
    suspend fun modifyPwd(@Body modifyPwdReq: ModifyPwdReq): ApiResponse<Boolean>

    //更换手机号
    @PUT("/user-center/app/user/modify/phone")
    suspend fun modifyPhone(@Body modifyUserReq: ModifyUserReq, @HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<Boolean>

    //更换邮箱
    @PUT("/user-center/app/user/modify/email")
    suspend fun modifyEmail(@Body modifyUserReq: ModifyUserReq, @HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<Boolean>

    //更换昵称
    @PUT("/user-center/app/user/modify/nickname")
    suspend fun modifyNickName(@Body nicknameReq: NicknameReq, @HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<Boolean>

    //删除账户
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @DELETE("/user-center/app/user/del")
    suspend fun deleteAccount(@Header("username") username: String): ApiResponse<Boolean>

    //查询账户Profile信息
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/user-center/app/user/profile")
    suspend fun getUserInfo(@HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<UserProfile?>

    //查询家庭列表
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/familyInfo/list/{userId}")
    suspend fun getFamilyList(@Path("userId") userId: String): ApiResponse<MutableList<FamilyDetail>>

    //查询家庭成员列表
    @POST("/smart-home-service/smartHome/userFamily/list")
    suspend fun queryFamilyMember(@Body abandonShare: AbandonShare): ApiResponse<AllMember>

    //查询家庭成员
    @GET("/smart-home-service/smartHome/userFamily/info")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun queryFamilyMemberInfo(@QueryMap query: HashMap<String, Any>?): ApiResponse<MemberDetail>

    //家庭成员退出
    @POST("/smart-home-service/smartHome/userShare/abandon")
    suspend fun quitShareFamily(@Body abandonShare: AbandonShare): ApiResponse<String>

    /**
     * Binds a member into a family through the userShare/bind path. It reuses the AbandonShare
     * body type that the list, quit, reply and revoke calls also use, so the fields the caller
     * must fill depend on this endpoint rather than on the type. The payload is parsed as a
     * String.
     */
    @POST("/smart-home-service/smartHome/userShare/bind")
    suspend fun addFamilyMember(@Body abandonShare: AbandonShare): ApiResponse<String>

    //接受或者拒绝加入家庭
    @POST("/smart-home-service/smartHome/userShare/action")
    suspend fun replyFamilyShare(@Body abandonShare: AbandonShare): ApiResponse<Boolean>

    /**
     * Revokes a family share through the userShare/revoke path. It sends the same AbandonShare
     * body type as the other family calls. Its payload is read as a String, like
     * quitShareFamily's, so callers check the ApiResponse wrapper and not a boolean result.
     */
    @POST("/smart-home-service/smartHome/userShare/revoke")
    suspend fun delFamily(@Body abandonShare: AbandonShare): ApiResponse<String>

    /**
     * Uses the same path and body type as replyFamilyShare above. The only difference is that the
     * converter parses the payload as a String here rather than a Boolean. Callers should pick the
     * variant whose result type matches how they read the response, because a Boolean payload may
     * not parse into the other type.
     */
    @POST("/smart-home-service/smartHome/userShare/action")
    suspend fun dealShareFamily(@Body abandonShare: AbandonShare): ApiResponse<String>

    //获取设备分享历史
    @POST("/device-service/app/shared/history")
    suspend fun getUserShareHistory(@Body abandonShare: AbandonShare): ApiResponse<ShareHistory?>

    //获取用户分享设备列表
    @POST("/device-service/app/shared/device")
    suspend  fun getUserShareList(@Body abandonShare: AbandonShare): ApiResponse<MutableList<ShareDevList>?>

    //应答设备分享
    @POST("/device-service/app/shared/reply")
    suspend fun replyShare(@Body abandonShare: AbandonShare): ApiResponse<Boolean?>

    //获取所有产品信息
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/app/productInfo/getProductInfoByTenantId")
    suspend fun getAllProductList(): ApiResponse<MutableList<ProductInfo>>

    /**
     * Lists the consumables recorded for one family, with familyId placed into the last path
     * segment. For example, "42" yields getConsumablesInfoByFamilyId/42. An empty familyId would
     * leave that segment empty, which Retrofit does not allow for a path parameter.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/smart-home-service/smartHome/consumablesInfo/getConsumablesInfoByFamilyId/{familyId}")
    suspend fun getConsumablesList(@Path("familyId") familyId:String): ApiResponse<MutableList<ConsumablesListResp>>

    /**
     * Sets the user's country by sending the map as the request body, serialised by whichever
     * converter the Retrofit instance is built with. The star-projected result means the data
     * field cannot be read as any typed value. Only checks on the ApiResponse wrapper itself are
     * meaningful to callers.
     */
    @PUT("/user-center/app/user/set/country")
    suspend fun userSetLand(@Body country:HashMap<String,Any>): ApiResponse<*>

    //推送设置
    @PUT("/jpush-service/app/notice/setting/setting")
    suspend fun pushSetting(@Body pushReq: PushReq): ApiResponse<Boolean?>

    /**
     * Reads the push-notification settings; pushSetting above writes them. The request names no
     * user in its path, query or body. The data is declared nullable, so callers must handle a
     * response whose payload is absent.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/jpush-service/app/notice/setting/get")
    suspend fun getPushSetting(): ApiResponse<PushSettingRsp?>

    //删除分享设备
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @DELETE("/device-service/app/shared/del")
    suspend fun deleteShare(@Query("shareId") shareId: String): ApiResponse<*>

    //上传文件
    @POST("/storage-management/storage/oss/inner/uploadFile")
    suspend fun uploadFile(@Body requestBody: RequestBody): ApiResponse<String>

    /**
     * 用户分享设备给第三方用户
     */
    @POST("/device-service/app/share")
    suspend fun shareDevToOther(@Body shareDeviceReq: ShareDeviceReq,@Header("username") username: String): ApiResponse<Boolean>

    /**
     * 应答设备分享
     */
    @POST("/device-service/app/shared/reply")
    suspend fun shareDevReply(@Body body: Map<String, Any>): ApiResponse<Boolean>


    //获取全部的政策类型
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/metadata/policy/type")
    suspend fun getAllPoliceType(): ApiResponse<String>

    //获取政策
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("/content-service/app/specification")
    suspend fun getPolicyContent(@QueryMap query: HashMap<String, Any>): ApiResponse<String>

    //获取全部的反馈
    @POST("/content-service/app/feedback/all")
    suspend fun getAllFeebBackList(@Body feedbackReq: FeedbackReq): ApiResponse<MutableList<FeedbackRes>>

    /**
     * Posts to the same feedback/page path with the same FeedbackReq body as getFeebBackListBypage
     * below. The two differ only in the type the page payload is parsed into: FeedbackIssue here
     * and FeedbackResPage there. Because the response is the same, only the type whose fields
     * match the server's JSON gives useful values.
     */
    @POST("/content-service/app/feedback/page")
    suspend fun getAllFeebBackListByPage(@Body feedbackReq: FeedbackReq): ApiResponse<FeedbackIssue>

    //手机分页查询反馈信息
    @POST("/content-service/app/feedback/page")
    suspend fun getFeebBackListBypage(@Body feedbackReq: FeedbackReq): ApiResponse<FeedbackResPage>

    //删除反馈
    @HTTP(method = "DELETE", path = "/content-service/app/feedback/batch", hasBody = true)
    suspend fun deleteFeebBack(@Body feedDelReq: FeedDelReq): ApiResponse<Boolean>

    //关于上报反馈
    @POST("/content-service/app/feedback/report")
    suspend fun uploadFeebBack(@Body feedbackRes: FeedbackRes): ApiResponse<String>

    //获取FaqList
    @GET("/content-service/app/faq")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFaqList(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<FaqResData>

    //按产品获取FaqList

    @GET("/content-service/app/metadata/faqType")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getFaqListByProduct(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<MutableList<FaqProduct>>

    //获取说明书链接（未声明请求方法）
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getManualUrl(@QueryMap queryMap: HashMap<String, Any>): ApiResponse<FaqResData>


    // 获取用户图片
    @GET("/user-center/app/user/avatar")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getUserAvatar(@HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<String>

    //修改用户图片
    @PUT("/user-center/app/user/modify/avatar")
    suspend fun modifyUserAvatar(@Body url: ModifyUserAvatarReq, @HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<String>

    // 获取用户昵称
    @GET("/user-center/app/user/nickname")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    suspend fun getNickName(@HeaderMap headerMap: HashMap<String, Any>?): ApiResponse<Boolean>

    //获取云端oss访问链接
    @POST("/storage-management/storage/oss/getAccessUrl")
    suspend fun getOSSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    //获取云端aws访问链接
    @POST("/storage-management/storage/aws/getAccessUrl")
    suspend fun getAWSAccessUrl(@Body req: GetOSSAccessUrlReq): ApiResponse<GetOSSAccessUrlResp>

    /**
     * Unbinds a device from the user through the device/untie path. It sends a ShareBindDevice
     * body, the same type that the shareBind and shareUntie calls use. The result is a Boolean
     * payload.
     */
    @POST("/smart-home-service/smartHome/device/untie")
    suspend fun userUnbindDevice(@Body shareBindDevice: ShareBindDevice): ApiResponse<Boolean>

    /**
     * Hits the same device/untie path as userUnbindDevice but sends a ShareUnBindDevice body. The
     * two calls differ only in the JSON fields their body types serialise. The server therefore
     * receives whichever field set the caller builds for that endpoint.
     */
    @POST("/smart-home-service/smartHome/device/untie")
    suspend fun userUnbindShareDevice(@Body shareUnBindDevice: ShareUnBindDevice): ApiResponse<Boolean>

}
