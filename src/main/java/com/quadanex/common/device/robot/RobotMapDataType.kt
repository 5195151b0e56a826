package com.quadanex.common.device.robot

/**
 * Entries have no explicit codes. Inserting one mid-list shifts every later ordinal.
 */
enum class RobotMapDataType {
    PACK_TYPE_ROBOT_LOCATION_DATA,  //  数据包 底图+机器人标识
    PACK_TYPE_MAP_DATA,             //  数据包 区域
    PACK_TYPE_MAP_DATA_PLAN_EDIT,  //  数据包 计划

    PACK_TYPE_MAP_DATA_PLAN_ALL,    // 机器人位置 + 计划路径
    PACK_DATA_TRANSMISSION_ING, // 传输中
    PACK_DATA_TRANSMISSION_COMPLETED,    // 传输完成

    PACK_DATA_BITMAP, //位图数据

    OTHER
}
