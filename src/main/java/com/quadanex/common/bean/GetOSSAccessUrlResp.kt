/*
 * Gson response model of storage access data: credentials, policy, signature and URLs. requestTime
 * is the only mutable field and has no @SerializedName, so Gson matches it by property name.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class GetOSSAccessUrlResp (
    @SerializedName("accessid")
    val accessid:String,
    @SerializedName("bucket")
    val bucket:String,
    @SerializedName("dir")
    val dir:String,
    @SerializedName("expire")
    val expire:Int,
    @SerializedName("host")
    val host:String,
    @SerializedName("policy")
    val policy:String,
    @SerializedName("secret")
    val secret:String,
    @SerializedName("cdnDomain")
    val cdnDomain:String,
    @SerializedName("signature")
    val signature:String,
    @SerializedName("url")
    val url:String,
    var requestTime:Long
)
