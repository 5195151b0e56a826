/*
 * Gathers the string constants naming methods and topic paths exchanged with the app over MQTT,
 * with no state or logic of its own. Three spellings coexist: dotted names such as prop.get, slash
 * paths such as event/property/post, and bare snake_case commands such as start_clean. Every value
 * is a compile-time const, which Kotlin inlines at each use site, so a changed value reaches
 * callers only after they are recompiled.
 */
package com.quadanex.common.bean.mqtt

/**
 * des:与app交互的method
 */
object DeviceMethod {

     /**
      * Ends with a dot and names no action by itself, like EVENT and OTA.
      */
     const val SERVICE = "service."

     const val EVENT = "event."

    //获取mqtt回复
    const val GET_PROP_REPLY = "service/property/get_reply"
    //主动获取物模型
    const val PRO_GET = "prop.get"
    //主动设置物模型
    const val PRO_SET = "prop.set"
    //属性主动post
    const val PROP_POST = "event/property/post"

    //清扫记录
    const val CLEAN_RECORD_POST = "thing/event/clean_record/post"
    //当前位置
    const val CUR_PATH_POST = "thing/event/cur_path/post"

    //获取地图列表
    const val GET_MAP_LIST = "get_map_list"
    //支持拆分合并rename_map rename_room del_map arrange_room
    const val RENAME_MAP = "rename_map"
    const val RENAME_ROOM = "rename_room"
    const val ARRANGE_ROOM = "arrange_room"
    const val DELETE_MAP = "del_map"
    const val SPLIT_ROOM = "split_room"

    //根据id
    const val GET_MAP_BY_ID = "upload_by_mapid"
    //根据类型
    const val UPLOAD_BY_MAP_TYPE = "upload_by_maptype"

    //获取机器人位置，回框区域
    const val CURRENT_ROBOT_POINT = "cur_robot_point"
    //获取地图信息，划分区域和虚拟墙
    const val BUILD_MAP = "build_map"
    //获取清扫轨迹信息
    const val CURRENT_PATH = "cur_path"
    //获取整个实时路径
    const val GET_CURRENT_PATH = "get_cur_path"
    //获取充电座位置
    const val CURRENT_CHARGE_POINT = "cur_charge_point"

    //语音包
    const val SET_DOWNLOAD_VOICE_TYPE = "download_voice_type"
    const val GET_VOICE_DOWNLOAD = "get_voice_download"
    //重置地图
    const val RESET_MAP = "reset_map"

    //获取地图修复的偏好物体
    const val GET_PREFERENCE = "get_preference"
    //设置地图修复的偏好物体类型
    const val SET_PREFERENCE_TYPE = "set_preference_type"
    //设置地图修复的偏好物体
    const val SET_PREFERENCE = "set_preference"
    //设置地图修复的需要劣化物体
    const val ERASE_PREFERENCE = "erase_preference"
    /**
     * 设置当前地图
     */
    const val SET_CURRENT_MAP = "set_cur_map"
    //设置虚拟墙
    const val SET_VIRTUAL_WALL = "set_virtual_wall"


    //新增计划
    const val ADD_ORDER = "add_order"
    //删除计划
    const val DEL_ORDER = "del_order"
    //获取计划
    const val GET_ORDER = "get_order"

    //开始充电
    const val START_CHARGE = "start_recharge"
    //结束充电
    const val STOP_CHARGE = "stop_recharge"

    //恢复出厂设置(整机恢复)
    const val RESET_FACTORY = "reset_factory"
    //耗材初始化
    const val RESET_CONSUMABLE = "reset_consumable"
    //设置勿扰时间
    const val SET_QUIET_TIME = "set_quiet_time"
    //Info基本信息
    //设置校准项
    const val SET_CALIBRATION = "set_calibration"
    //寻找设备
    const val FIND_DEVICE = "find_device"
    //开始清扫
    const val START_CLEAN = "start_clean"
    //暂停清扫
    const val PAUSE_CLEAN = "pause_clean"
    //开始定点清扫
    const val START_POINT_CLEAN = "start_point_clean"
    //设置定点清扫
    const val SET_POINT_CLEAN = "set_point_clean"
    //局部清扫
    const val SPOT_CLEAN = "spot_clean"
    //边界清边
    const val EDGE_CLEAN = "edge_clean"
    //开始扫拖
    const val START_SWEEP_MOP = "start_sweep_mop"
    //开始拖地
    const val START_MOP = "start_mop"
    //开始扫地
    const val START_SWEEP = "start_sweep"
    //设置区域清扫
    const val SET_ZONE_CLEAN = "set_zone_clean"
    //设置规划区域坐标
    const val SET_ZONE_POINTS = "set_zone_points"
    //设置房间区域清扫
    const val SET_ROOM_CLEAN = "set_room_clean"
    //获取清扫记录
    const val CLEAN_RECORD = "clean_record"
    //设置导航策略
    const val SET_DIRECTION = "set_direction"
    /**
     * OTA
     */
    const val OTA = "ota."
    /**
     * These four pair up: each reply value is its request value with _reply appended, as
     * upgrade/get and upgrade/get_reply.
     */
    const val OTA_GET_UPGRADE = "upgrade/get"
    const val OTA_REPLY_UPGRADE = "upgrade/get_reply"
    const val OTA_UPGRADE_SET = "upgrade/set"
    const val OTA_UPGRADE_SET_REPLY = "upgrade/set_reply"
    //设备主动上报版本
    const val OTA_POST_UPGRADE = "upgrade/post"
    /**
     * Slash form with a post action, like OTA_POST_UPGRADE above.
     */
    const val OTA_DEVICE_VERSION = "version/post"

    /**
     * Dotted spelling of the upgrade/set held by OTA_UPGRADE_SET; the two are separate literals,
     * so editing one leaves the other as it is.
     */
    const val UPGRADE_SET = "upgrade.set"

    /**
     * Lacks the service/ segment that SERVICE_GET_PROP_REPLY carries.
     */
    const val SET_PROP_REPLY = "property/set_reply"
    /**
     * Holds the same string as GET_PROP_REPLY, written out again rather than referenced.
     */
    const val SERVICE_GET_PROP_REPLY = "service/property/get_reply"

    /**
     * Dotted, in the same object.action order as PRO_GET.
     */
    const val PROGRESS_GET = "progress.get"
    /**
     * MQTT CMD
     */
    const val SERVICE_REPLY = "thing/service_invoke_reply"


    /**
     * The three paths below start with this value but repeat it as literal text, so changing it
     * here leaves them unchanged.
     */
    const val OTA_DEVICE = "/ota/device/"

    const val OTA_DEVICE_INFORM = "/ota/device/inform"
    const val OTA_DEVICE_UPGRADE = "/ota/device/upgrade"
    const val OTA_DEVICE_PROGRESS = "/ota/device/progress"
}
