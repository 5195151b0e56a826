/*
 * Registration request sent through Gson: the caller sets authCode, password and username, and the
 * tenant, project type and phone fields default from IotBase and the device. Serializable lets an
 * instance go through Java serialization.
 */
package com.quadanex.common.bean.databean

import android.os.Build
import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import java.io.Serializable

/**
 * The default expressions run on each construction, so each new instance builds phoneBrand by
 * joining manufacturer and model with an underscore and passing the result through
 * AesUtil.encrypts.
 */
data class RegisterReq(
        @SerializedName("authcode")
        var authCode: String? = null,
        @SerializedName("tenantId")
        val tenantId: String = IotBase.getTenantId(),
        @SerializedName("password")
        var password: String? = null,
        @SerializedName("projectType")
        val projectType: String = IotBase.getProjectType(),
        @SerializedName("username")
        var username: String = "",
        @SerializedName("phoneBrand")
        val phoneBrand: String = AesUtil.encrypts(Build.MANUFACTURER + "_" + Build.MODEL),
        @SerializedName("phoneSys")
        val phoneSys: Int = 1
) : Serializable
