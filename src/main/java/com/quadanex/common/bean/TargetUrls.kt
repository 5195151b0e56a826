/*
 * Holds a set of endpoint address strings parsed by Gson, each bound to its JSON key by
 * @SerializedName, including the lower-case dev_log. It implements java.io.Serializable, so it
 * also passes through Java object serialization.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only MQTT_ga, APP_cdn and MAP_cdn are non-null; callers must null-check the other nine before
 * use.
 */
data class TargetUrls(
    @SerializedName("MQTT")
    val MQTT: String?,
    @SerializedName("MQTT_ga")
    val MQTT_ga: String,
    @SerializedName("APP_api")
    val APP_api: String?,
    @SerializedName("APP_cdn")
    val APP_cdn: String,
    @SerializedName("MAP_cdn")
    val MAP_cdn: String,
    @SerializedName("DEV_api")
    val DEV_api: String?,
    @SerializedName("DEV_ota")
    val DEV_ota: String?,
    @SerializedName("APP_log")
    val APP_log: String?,
    @SerializedName("dev_log")
    val dev_log: String?,
    @SerializedName("APP_api_CDN")
    val APP_api_CDN: String?,
    @SerializedName("DEV_api_CDN")
    val DEV_api_CDN: String?,
    @SerializedName("DEV_ota_CDN")
    val DEV_ota_CDN: String?
):Serializable
