package com.quadanex.common.device.robot

//拖地类型
const val TYPE_HAS_MOP: Int = 1
const val TYPE_NONE_MOP: Int = 0

//尘盒水盒类型
const val TYPE_NONE_BOX: Int = 0
const val TYPE_DUST_BOX: Int = 1
const val TYPE_WATER_BOX: Int = 2
const val TYPE_BOTH_BOX: Int = 3

//地图材质 地板
const val MATERIAL_FLOOR_TYPE: Int = 1
const val MATERIAL_TILE_TYPE: Int = 2 //地砖
const val MATERIAL_WOOD_TYPE: Int = 3 //木地板
const val MATERIAL_OTHER_TYPE: Int = 30 //未知类型
const val MATERIAL_CARPET_TYPE: Int = 10 //地毯

/**
 * Same values as MATERIAL_FLOOR, TILE, WOOD and CARPET (1, 2, 3, 10), so the two sets compare
 * directly. 30 has no room counterpart.
 */
const val ROOM_MATERIAL_SMOOTH: Int = 1 //地板材质
const val ROOM_MATERIAL_CARPET: Int = 10 //地毯材质
const val ROOM_MATERIAL_TILES: Int = 2 //瓷砖材质
const val ROOM_MATERIAL_WOOD: Int = 3 //木地板材质

//房间类型
const val ROOM_TYPE_ALL: Int = 2000 //all
const val ROOM_TYPE_BEDROOM: Int = 2001 // 卧室
const val ROOM_TYPE_DINING_ROOM: Int = 2002 //餐厅
const val ROOM_TYPE_BATHROOM: Int = 2003 //浴室
const val ROOM_TYPE_HALL: Int = 2004 //入户
const val ROOM_TYPE_KITCHEN: Int = 2005 //厨房
const val ROOM_TYPE_LIVING_ROOM: Int = 2006 //客厅
const val ROOM_TYPE_TERRACE: Int = 2007 //阳台
/**
 * 2020 is not consecutive with 2001 to 2007, so a range check over those skips it.
 */
const val ROOM_TYPE_OTHER: Int = 2020
