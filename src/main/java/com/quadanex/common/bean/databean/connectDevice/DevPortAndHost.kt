/*
 * Java-serializable Gson model of OTA, map CDN and map push endpoints. Each endpoint is a host and
 * port pair, and all fields are private.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A no-argument call yields the built-in default hosts, with all three ports at 443. Any named
 * argument overrides only its own endpoint.
 */
data class DevPortAndHost(
        @SerializedName("ota_host")
        private val ota_host: String = "dev-ota.example",
        @SerializedName("ota_port")
        private val ota_port: Int = 443,
        @SerializedName("map_cdn_host")
        private val map_cdn_host: String = "test-cdnmap.example",
        @SerializedName("map_cdn_port")
        private val map_cdn_port: Int = 443,
        @SerializedName("map_push_host")
        private val map_push_host: String = "test-cdnmap.example",
        @SerializedName("map_push_port")
        private val map_push_port: Int = 443
) : Serializable
