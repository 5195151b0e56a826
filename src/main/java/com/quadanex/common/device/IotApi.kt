/*
 * Declares the string keys that name each kind of message exchanged with the device, one top-level
 * constant per message type, with the doc comments describing what each one requests or reports.
 * The values are matched as exact, case-sensitive strings and mix snake_case with camelCase, so a
 * value can never be worked out from its constant's name. Some keys differ only by a plural s or
 * by an added suffix, which makes a mistyped key hard to spot, because the wrong value is still a
 * valid key.
 */
package com.quadanex.common.device

/**
 * 设备状态信息上报
 */
const val TRANSMIT_STATUS = "status"

/**
 * 获取设备当前状态
 */
const val TRANSMIT_GET_STATUS = "get_status"

/**
 * app切换当前工作模式
 */
const val TRANSMIT_SET_MODE = "set_mode"

/**
 * 设置系统时间
 */
const val TRANSMIT_SET_TIME = "set_time"

/**
 * 获取设备信息
 */
const val TRANSMIT_GET_DEVICE_INFO = "get_device_info"

/**
 * 获取打扫地图参数
 */
const val TRANSMIT_GET_MAP = "get_map"

/**
 * The value here is camelCase, while get_map just above is snake_case, so the two constants share
 * a stem but not a naming rule.
 */
const val TRANSMIT_GET_MAP_ALL = "getMapAll"

/**
 * 获取语音包版本
 */
const val TRANSMIT_GET_VOICE = "get_voice"

/**
 * 切换语音包
 */
const val TRANSMIT_SET_VOICE = "set_voice"

/**
 * 直接移动运动
 */
const val TRANSMIT_SET_DIRECT = "set_direct"

/**
 * 导航控制定点清扫
 */
const val TRANSMIT_SET_NAVIGATION = "set_navigation"

/**
 * 多点清扫
 */
const val TRANSMIT_SET_MULT_NAVIGATION = "set_mult_navigation"

/**
 * 房间打扫
 */
const val TRANSMIT_SET_AREA = "set_area"

/**
 * 获取消耗品数据
 */
const val TRANSMIT_GET_CONSUMABLES = "get_consumables"

/**
 * 设置消耗品数据
 */
const val TRANSMIT_SET_CONSUMABLES = "set_consumables"

/**
 * 获取免打扰
 */
const val TRANSMIT_GET_QUIET = "get_quiet"

/**
 * 设置免打扰
 */
const val TRANSMIT_SET_QUIET = "set_quiet"


/**
 * 获取免打扰时间
 */
const val TRANSMIT_GET_QUIET_TIME = "get_quiet_time"

/**
 * 设置免打扰时间
 */
const val TRANSMIT_SET_QUIET_TIME = "set_quiet_time"

/**
 * 设置假日模式
 */
const val TRANSMIT_SET_HOLIDAY = "set_holiday"

/**
 * The constant says PLAN while its value says Order, and the value ends in the same 6090 suffix as
 * setOrder6090, deleteOrder6090 and setPlanData6090, so search by value rather than by name.
 */
const val TRANSMIT_GET_PLAN = "getOrder6090"

/**
 * 设置预约
 */
const val TRANSMIT_SET_PLAN = "setOrder6090"

/**
 * 远程操控
 */
const val TRANSMIT_DEVICE_CTRL = "device_ctrl"

/**
 * 虚拟墙
 */
const val TRANSMIT_SET_VIRWALL = "set_virwall"

/**
 * 设备提醒
 */
const val TRANSMIT_DEVICE_REMIND = "device_remind"

/**
 * 锁定设备
 */

const val TRANSMIT_LOCK_DEVICE = "lock_device"

/**
 * 解锁设备
 */
const val TRANSMIT_UNLOCK_DEVICE = "unlock_device"

/**
 * 删除预约
 */

const val TRANSMIT_DELETE_PLAN = "deleteOrder6090"

/**
 * 获取偏好设置
 */

const val TRANSMIT_GET_PREFERENCE = "get_preference"

/**
 * 添加偏好设置
 */
const val TRANSMIT_SET_PREFERENCE = "set_preference"

/**
 * 设置通知开关
 */
const val TRANSMIT_SET_NOTIFY_SWITCH = "set_notify_switch"

/**
 * 获取通知开关
 */
const val TRANSMIT_GET_NOTIFY_SWITCH = "get_notify_switch"

/**
 * 获取ai状态
 */
const val TRANSMIT_GET_AI_STATE = "getAIState"

/**
 * 设置ai状态
 */
const val TRANSMIT_SET_AI_STATE = "setAIState"


/**
 * 检测信息
 */
const val TRANSMIT_CHECKINFO = "checkInfo"

/**
 * 获取升级配置信息
 */
const val TRANSMIT_GET_UPGRADE_CONFIG = "get_upgrade_config"

/**
 * 设置升级配置信息
 */
const val TRANSMIT_SET_UPGRADE_CONFIG = "set_upgrade_config"

/**
 * 通知主控升级
 */
const val TRANSMIT_CTRL_UPGRADE = "ctrlUpgrade"

/**
 * 升级包升级信息
 */
const val TRANSMIT_UPGRADE_PACKET_INFO = "upgrade_packet_info"


/**
 * 查询物体状态
 */
const val TRANSMIT_OBJECT_STATUS = "object_status"

/**
 * 区域存在物品清扫
 */
const val TRANSMIT_ROOM_CLUTTER = "room_clutter"

/**
 * 杂物清扫
 */
const val TRANSMIT_CLUTTER_CLEAN = "clutter_clean"

/**
 * 清扫地图或区域清扫状态
 */
const val TRANSMIT_CLEAN_STATUS = "clean_status"

/**
 * 推送ai物体
 */
const val TRANSMIT_PUSH_AI_THING = "push_ai_thing"

/**
 * 修改ai物体
 */
const val TRANSMIT_MODIFY_AI_THING = "modify_ai_thing"

/**
 * 主动上报保存地图
 */
const val TRANSMIT_NOTICE_SAVE_MAP = "noticeSaveMap"

/**
 * 设置地图偏转角度
 */
const val TRANSMIT_SET_MAP_ANGLE = "setMapAngle"


/***分房间清扫配套接口*******************/
/**
 * 新建编辑状态
 **/
const val TRANSMIT_SET_CREATE_NEW_MAP = "setCreateNewMap"

/**
 * 设置地图别名
 **/
const val TRANSMIT_SET_MAP_NAME = "setMapName"

/**
 * 创建/修改地图后数据保存
 **/
const val TRANSMIT_SET_SAVE_MAP = "setSaveMap"

/**
 * splitRoom and splitRooms below differ only by a trailing s; both are distinct keys, so swapping
 * one for the other still compiles and sends a valid key.
 */
const val TRANSMIT_SPLIT_ROOM = "splitRoom"
/**
 * 选择房间清扫套餐
 **/
const val TRANSMIT_SELECT_MAP_PLAN = "selectMapPlan"

/**
 * 分割/合并房间
 **/
const val TRANSMIT_SPLIT_ROOMS = "splitRooms"
/**
 * The doc comment above covers the split/merge pair by position only, and mergeRooms has no
 * comment of its own.
 */
const val TRANSMIT_MERGE_ROOMS = "mergeRooms"
/**
 * mergeRoom differs from mergeRooms only by the final s, the same singular and plural pairing as
 * splitRoom and splitRooms.
 */
const val TRANSMIT_MERGE_ROOM = "mergeRoom"

/**
 * 部件编辑模块
 **/
const val TRANSMIT_SET_HOUSE = "setHouse"

/**
 * 设置房间套餐
 **/
const val TRANSMIT_SET_ROOM_CLEAN_PLAN = "setRoomCleanPlan"

/**
 * 设置预约数据
 */
const val TRANSMIT_SET_PLAN_DATA = "setPlanData6090"

/**
 * 设置地图房间参数
 **/
const val TRANSMIT_SET_EDIT_INFO_BEFORE_HAND = "setEditInfoBeforeHand"

/**
 * 设置地毯等参数
 **/
const val TRANSMIT_SET_CARPET_AND_SO_ON = "setCarpetAndsoOn"

/**
 * 修改房间自适应参数
 */
const val TRANSMIT_SET_SELF_CHECKING = "setSelfChecking"

/**
 * 自定义模式选择打扫套餐
 */
const val TRANSMIT_CONTROL_SELF_CHECKING = "controlSelfChecking"

/**
 * 用户处理自适应离开房间通知
 */
const val TRANSMIT_HANDLE_SELF_CHECKING = "handleSelfChecking"

/***进门安静配套接口*******************/
/**
 * 删除安静时间段
 **/
const val TRANSMIT_DELETE_QUIET = "delete_quiet"

/**
 * 安静状态通知
 */

const val TRANSMIT_NOTICE_QUIET_STATE = "noticeQuietState"

/***其他接口*******************/
/**
 * 获取系统配置信息
 **/
const val TRANSMIT_GET_SYSTEM_CONFIG = "get_systemConfig"
/**
 * 设置系统配置信息
 */
const val TRANSMIT_SET_SYSTEM_CONFIG = "set_systemConfig"
