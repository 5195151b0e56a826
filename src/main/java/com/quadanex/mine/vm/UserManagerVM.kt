/*
 * View model for the current user's account screens. Each public method wraps one ApiService call
 * in the jetpackmvvm request helper and posts the outcome to its own LiveData for the UI to
 * observe. Most calls send tenantId and the cached user's id as a map, while deleteAccount sends
 * the cached username. uploadHeadImg builds a multipart form and reports to uploadImgLiveData,
 * inherited from FileManagerVM; modifyUserAvatar separately submits an avatar URL.
 */
package com.quadanex.mine.vm

import androidx.lifecycle.MutableLiveData
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.databean.NicknameReq
import com.quadanex.common.bean.databean.UserProfile
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.mine.bean.ModifyUserAvatarReq
import com.quadanex.mine.model.ApiService
import java.io.File
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserManagerVM : FileManagerVM() {
    /**
     * Built once per view model from the shared HttpClient instance and reused by every request
     * below.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val modifyUserAvatarLiveData = MutableLiveData<ResultState<String>>()
    val getNickNameLiveData = MutableLiveData<ResultState<Boolean>>()
    val modifyNickNameLiveData = MutableLiveData<ResultState<Boolean>>()
    val getUserProfileLiveData = MutableLiveData<ResultState<UserProfile>>()
    val deleteAccountLiveData = MutableLiveData<ResultState<Boolean>>()

    fun modifyUserAvatar(url: String) {
        // The trailing true is request's loading-dialog flag; uploadHeadImg and getNickName omit
        // it and get the default.
        request({
            apiService.modifyUserAvatar(
                ModifyUserAvatarReq(url),
                hashMapOf<String, Any>().apply {
                    put("tenantId", IotBase.tenantId)
                    // With no cached user the id becomes an empty string, so the key is still sent
                    // and the request still goes out.
                    put("id", CacheUtil.getUser()?.let { it.userId.toString() } ?: "")
                }
            )
        }, modifyUserAvatarLiveData, true)
    }

    fun uploadHeadImg(path: String?) {
        // path must be non-null, since File(path) throws on null before any request is built.
        val file = File(path)
        // The dir part is the file name after a slash, so a file avatar.jpg gives "/avatar.jpg".
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("tenantId", IotBase.tenantId)
            // Falls back to the default zone when no country is cached
            .addFormDataPart("district", CacheUtil.getCurrentCountryCode() ?: IotBase.zone)
            .addFormDataPart("dir", "/" + file.name)
            .addFormDataPart("file", file.name, file.asRequestBody("text/plain".toMediaTypeOrNull()))
        // build() runs inside the block, when request executes it.
        request({
            apiService.uploadFile(builder.build())
        }, uploadImgLiveData)
    }

    fun getNickName() {
        request({
            apiService.getNickName(
                hashMapOf<String, Any>().apply {
                    put("tenantId", IotBase.tenantId)
                    put("id", CacheUtil.getUser()?.let { it.userId.toString() } ?: "")
                }
            )
        }, getNickNameLiveData)
    }

    fun modifyNickName(nikeName: String) {
        request({
            apiService.modifyNickName(
                NicknameReq(nikeName),
                hashMapOf<String, Any>().apply {
                    put("tenantId", IotBase.tenantId)
                    put("id", CacheUtil.getUser()?.let { it.userId.toString() } ?: "")
                }
            )
        }, modifyNickNameLiveData, true)
    }

    fun getUserInfo() {
        request({
            apiService.getUserInfo(
                hashMapOf<String, Any>().apply {
                    put("tenantId", IotBase.tenantId)
                    put("id", CacheUtil.getUser()?.let { it.userId.toString() } ?: "")
                }
            )
        }, getUserProfileLiveData, true)
    }

    /**
     * Identifies the account by cached username, sending an empty string when no user is cached.
     */
    fun deleteAccount() {
        request({
            apiService.deleteAccount(
                CacheUtil.getUser()?.let { it.username.toString() } ?: ""
            )
        }, deleteAccountLiveData, true)
    }

}
