package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName
import com.quadanex.common.utils.CacheUtil

import java.io.Serializable

/**
 * 参数说明:
 * ssid, 指定连接的Wifi名称，String
pwd, 密码，String
key，String
uid， String
http_host, 服务器地址（域名），String
http_port, 服务器端口，int
mqtt_host, MQTT服务器地址，String
mqtt_port, MQTT服务器端口，int
district 地址
 *
 * @param ssid 无线网卡ID
 * @param pwd  无线网卡密码
 * @param key  key
 * @param uid userID
 * @param http_host http主机地址
 * @param http_port  http端口
 * @param mqtt_host  mqtt主机地址
 * @param mqtt_port  mqtt端口
 */
data class WifiDataBean(
    @SerializedName("pwd") private var pwd: String,
    @SerializedName("http_host") private var http_host: String = "",
    @SerializedName("http_port") private var http_port: Int? = null,
    @SerializedName("mqtt_host") private var mqtt_host: String = "",
    @SerializedName("mqtt_port") private var mqtt_port: Int = 0,
    @SerializedName("key") private val key: String,
    @SerializedName("ssid") private var ssid: String,
    @SerializedName("uid")
    private val uid: String = CacheUtil.getUser()?.userId!!,
    @SerializedName("district") private var district: String = "",
) : Serializable {
}
