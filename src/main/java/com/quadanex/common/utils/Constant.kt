/*
 * Holds the shared key names, log file and folder names, URL prefixes, storage settings and server
 * list used across the app.
 */
package com.quadanex.common.utils

object Constant {
    // 运行日志
    const val RUN_LOG_MESSAGE = "run_log_message"

    /**
     * A var, so callers can replace the MQTT server address at run time.
     */
    @JvmField
    var MQTT_SERVER_URL = ""

    //选中的本地图片集合
    @JvmField
    val EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS"

    /**
     * Scheme prefixes for building HTTPS and MQTT-over-TLS addresses.
     */
    @JvmField
    val HTTP_HEAD_PIN = "https://"

    @JvmField
    val MQTT_HEAD_PIN = "ssl://"

    //wifi缓存
    @JvmField
    val WIFI_CACHE = "wifi_cache"

    @JvmField
    val WIFI_SSID = "wifi_ssid"

    @JvmField
    val WIFI_PASSWORD = "wifi_password"

    @JvmField
    val FAMILY_ID = "family_id"

    val FAMILY_CREATED_ID = "family_created_id"

    /**
     * Evaluated once, when Constant is first initialized, so every use in the process shares the
     * same timestamp suffix instead of getting a fresh one.
     */
    @JvmField
    val ImagePath = "?t=" + System.currentTimeMillis()

    //产品信息
    @JvmField
    val PRODUCT = "product"

    //服务器允许设备的产品信息
    @JvmField
    val PRODUCT_LIST_DATA = "product_list_data"

    //所有机器人型号名称
    val PRODUCT_ALl_LIST = "product_all_list"
    //家庭
    @JvmField
    val FAMILY = "family"
    //经纬度
    @JvmField
    val FAMILY_LOCATION = "famiy_location"

    //网络请求正常完成
    @JvmField
    val NETWORK_NORMAL = "network_normal"
    //网络请求未完全完成
    @JvmField
    val NETWORK_DISCOUNT = "network_discount"

    //app日志存储路径
    @JvmField
    val APP_LOG = "appLog"

    //http日志
    @JvmField
    val LOG_HTTP_FILE_NAME = "httpLogFile"

    //crash日志
    @JvmField
    val LOG_CRASH_FILE_NAME = "crashLogFile"

    //app运行日志
    @JvmField
    val LOG_APP_RUN_FILE_NAME = "appRunLogFile"

    //logcat日志
    @JvmField
    val LOG_APP_LOGCATE_FILE_NAME = "appLogcatLogFile"

    //app配置日志
    @JvmField
    val LOG_APP_CONFIG_FILE_NAME = "appConfigLogFile"

    //压缩日志
    @JvmField
    val LOG_ZIP_APP_FILE_NAME = "zipAppLogFile"

    //设备日志存储路径
    @JvmField
    val DEVICE_LOG = "devLog"

    //MQTT日志
    @JvmField
    val LOG_MQTT_FILE_NAME = "mqttLogFile"

    //图片/视频目录
    @JvmField
    val DEV_IMG_OR_VIDEO_NAME = "imgOrVideoFile"

    @JvmField
    val DEV_UPLOAD_MQTT_FILE_NAME = "devLogFile"

    @JvmField
    val LOG_MOVE_ZIP_DEV_FILE_NAME = "zipMoveDevLogFile"

    @JvmField
    val LOG_UPLOAD_ZIP_DEV_FILE_NAME = "zipUploadDevLogFile"

    /**
     * Mutable, so the upload object path can be changed at run time.
     */
    @JvmField
    var UPLOAD_OSS_ACCESS_URL = "android/appLog.zip"

    /**
     * 服务器信息
     */
    //oss服务器地址
    @JvmField
    val ENDPOINT = ""

    //存储空间
    @JvmField
    val BUCKET = ""

    @JvmField
    val ACCESSID = ""

    @JvmField
    val SECRET = ""

    //路径前缀
    @JvmField
    val PRE_PATH = ""


    @JvmField
    val AMAZON_S3_KEY = ""

    @JvmField
    val AMAZON_S3_KEY_PWD = ""



    //服务器地址列表
    val ALL_SERVERS = arrayOf(
        "https://cn-server.example",
        "https://eu-server.example",
        "https://us-server.example",
        "https://test-cn-server.example"
    )

}
