package com.quadanex.common.arouter

//-----------------app main  -------------------
const val APP_MAIN = "/main/appMain"   // MainActivity路由
/**
 * Each value must equal the path on the target screen's route annotation; ARouter takes the first
 * segment as the group.
 */
const val HOME_MAIN = "/main/homeMain"     //首页
const val MEMBER_MANGER = "/main/memberManger"     //成员管理
const val HOME_SHARE = "/main/homeShare"     //家庭分享
const val FAMILY_LIST = "/main/familyList"     //家庭列表

//-----------------device local search and config -------------------
const val SEARCH_DEVICE = "/device/searchDevice"     //扫描搜索Wi-Fi设备
const val SCAN_QR = "/device/scanQR"     //扫码
const val SCAN_DEVICE = "/device/scanDevice"     //查找配网设备第一种异常状态，查找配网设备第一种异常状态
const val SCAN_NO_DEVICE_REASON = "/device/scanNoDevReason"     //查找配网设备第二种种异常状态
const val CONFIG_DEVICE_SELECT = "/device/configDeviceSelect"     //poc多设备配网选择

/**
 * This path belongs to the /login group, not /device, despite where it is declared.
 */
const val HELP_PAGE = "/login/helpPage"     //帮助信息
//-----------------login  -------------------
const val LOGIN_MAIN = "/login/loginMain"       //登录界面
const val SELECT_COUNTRY = "/login/selectCountry"     //选择国家
const val USER_AGREEMENT = "/login/userAgreement"     //用户协议
const val PRIVACY_POLICY = "/login/privacyPolicy"     //隐私政策
const val LOGIN_ABOUT_US = "/login/aboutUs"           // 登录关于我们

//-----------------home  -------------------
const val MAPS_MAIN = "/maps/mapsMain"    //地图主界面
const val MAPS_WALL_SETTING = "/maps/wallSetting"    //地图壁障设置
const val MAPS_AREA_SETTING = "/maps/areaSetting"    //地图区域设置
const val MAPS_LIST = "/maps/mapList"        // 地图列表

//-----------------control  -------------------
const val CONTROL_MAIN = "/control/controlMain"    //控制界面
const val CONTROL_CUSTOM_ROOM = "/control/customRoom"   //自定义房间
const val CONTROL_CUSTOM_ROOM_SORT = "/control/customRoomSort"   //自定义房间选择

//-----------------mine  -------------------
const val MINE_MAIN = "/mine/mineMain"    //我的界面
const val MINE_SHARE_lIST = "/mine/shareList"

//-----------------map edit-------------------
const val EDIT_MAP_CONTENT = "/editMap/editMapContent" // 编辑地图
/**
 * These three edit-map routes share a comment but are separate paths, each needing its own
 * registered target.
 */
const val EDIT_MAP_MAIN = "/editMap/editMapMain" //编辑地图
const val EDIT_MAP_OPTION_CONTENT = "/editMap/editMapOptionContent" //编辑地图

//-----------------connect robot -------------------
const val CONNECT_ROBOT_MAIN = "/connectRobot/connectRobotMain"    //对应机器人网络连接界面

//-----------------scene-------------------
const val SCENE_MAIN = "/scene/sceneMain"    //对应机器人场景模式界面

//-----------------ai-------------------
const val AI_MAIN = "/ai/aiMain"    //对应机器人AI界面

//-----------------setting-------------------
const val SETTINGS_MAIN_330 = "/settings/settingsMain330"    //对应机器人设置界面
/**
 * SETTINGS_MAIN_330 is a separate path; callers choose which of the two constants to navigate to.
 */
const val SETTINGS_MAIN = "/settings/settingsMain"    //对应机器人设置界面
const val SETTINGS_UPGRADE = "/settings/upgrade"    //对应升级
const val SETTINGS_FAQ = "/settings/faq"    //对应FAQ
const val SETTINGS_NOT_DISTURB = "/settings/notDisturb"    //机器人设置-勿扰模式
const val SETTINGS_CLEAN_DETAIL = "/settings/cleanDetail"    //机器人设置-清扫详情
const val SETTINGS_PRIVACY_SECURITY = "/settings/privacySecurity"    //机器人设置-机器人隐私与安全
const val SETTINGS_SELF_CHECK = "/settings/selfCheck"    //机器人设置-自检
