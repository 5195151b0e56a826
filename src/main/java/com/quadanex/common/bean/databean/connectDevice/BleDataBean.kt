/*
 * Gson payload holding pwd, ssid, key, HTTP and MQTT hosts and ports, and uid. Every property is
 * private, so its contents are reached only through serialization and the generated data-class
 * members.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName
import com.quadanex.common.utils.CacheUtil

/**
 * An omitted http_port stays null, and Gson's default settings leave null out of the JSON. An
 * omitted uid is read from CacheUtil at construction and throws NullPointerException when there is
 * no cached user or no userId.
 */
data class BleDataBean(
        @SerializedName(value = "pwd")
        private var pwd: String,
        @SerializedName(value = "http_host")
        private var http_host: String = "",
        @SerializedName(value = "http_port")
        private var http_port: Int? = null,
        @SerializedName(value = "mqtt_host")
        private var mqtt_host: String = "",
        @SerializedName(value = "mqtt_port")
        private var mqtt_port: Int = 0,
        @SerializedName(value = "key")
        private val key: String,
        @SerializedName(value = "ssid")
        private var ssid: String,
        @SerializedName(value = "uid")
        private val uid: String = CacheUtil.getUser()?.userId!!
)
