/*
 * Gson request model in which dir is the only field allowed to be null.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class GetOSSAccessUrlReq (
    @SerializedName("dir")
    val dir:String?,
    @SerializedName("district")
    val district:String,
    @SerializedName("serviceType")
    val serviceType:Int,
    @SerializedName("tenantId")
    val tenantId:String
)
