package com.quadanex.common.device.robot

const val WORK_MODE_IDLE: Int = 0 //整机空闲（清扫结束，机器人已经回座）
const val WORK_MODE_AUTO: Int = 1 //自动清扫
const val WORK_MODE_MANUAL: Int = 2 //手动清扫
const val WORK_MODE_GO_HOME: Int = 5 //回充
const val WORK_MODE_FIX_POINT: Int = 6 //定点清扫
const val WORK_MODE_NAVIGATION: Int = 7 //导航清扫
/**
 * Modes are not declared in numeric order; 4 appears after 7. Unused gaps include 3, 8, 15 to 19,
 * 24, 34 and 50 to 80.
 */
const val WORK_MODE_AUTO_PAUSE: Int = 4 //整机主动暂停（如充电） 暂停状态
const val WORK_MODE_NAVIGATION_PAUSE: Int = 9 //导航模式-暂停状态
const val WORK_MODE_NAVIGATION_GO_HOME: Int = 12 //导航清扫--->(充电)直达
/**
 * 22 sits between the screw codes 21 and 23 but belongs to fix-point cleaning.
 */
const val WORK_MODE_POINT_IDLE: Int = 22 //定点清扫（空闲）

const val WORK_MODE_GLOBAL_GO_HOME: Int = 10 //全局返航
const val WORK_MODE_GLOBAL_BROKEN: Int = 11 //全局中断
const val WORK_MODE_FIX_POINT_GO_HOME: Int = 13 //指哪扫哪回充
const val WORK_MODE_NAVIGATION_IDLE: Int = 14 //导航空闲
const val WORK_MODE_SCREW_CLEAN: Int = 20 //回字
const val WORK_MODE_SCREW_GO_HOME: Int = 21 //回字返航
const val WORK_MODE_SCREW_IDLE: Int = 23 //回字空闲
/**
 * Each group runs clean, pause, go home, broken, idle as consecutive values, e.g. carpet 81 to 85.
 * Screw has no pause or broken.
 */
const val WORK_MODE_CORNERS_CLEAN: Int = 25 //绕墙
const val WORK_MODE_CORNERS_GO_HOME: Int = 26 //绕墙回充
const val WORK_MODE_CORNERS_PAUSE: Int = 27 //绕墙暂停
const val WORK_MODE_CORNERS_BROKEN: Int = 28 //绕墙中断
const val WORK_MODE_CORNERS_IDLE: Int = 29 //绕墙空闲
const val WORK_MODE_AREA_CLEAN: Int = 30 //区域清扫
const val WORK_MODE_AREA_PAUSE: Int = 31 //区域清扫暂停
const val WORK_MODE_AREA_GO_HOME: Int = 32 //区域清扫返航
const val WORK_MODE_AREA_BROKEN: Int = 33 //区域清扫中断
/**
 * Area idle is 35, not 34, breaking the consecutive pattern of the other groups.
 */
const val WORK_MODE_AREA_IDLE: Int = 35 //区域清扫空闲
const val WORK_MODE_MOPPING_CLEAN: Int = 36 //拖地清扫
const val WORK_MODE_MOPPING_PAUSE: Int = 37 //拖地清扫暂停
const val WORK_MODE_MOPPING_GO_HOME: Int = 38 //拖地清扫返航
const val WORK_MODE_MOPPING_BROKEN: Int = 39 //拖地清扫中断
const val WORK_MODE_MOPPING_IDLE: Int = 40 //拖地清扫空闲
const val WORK_MODE_EXPLORE: Int = 45 //探索清扫
const val WORK_MODE_EXPLORE_PAUSE: Int = 46 //探索清扫暂停
const val WORK_MODE_EXPLORE_GO_HOME: Int = 47 //探索清扫返航
const val WORK_MODE_EXPLORE_BROKEN: Int = 48 //探索清扫中断
const val WORK_MODE_EXPLORE_IDLE: Int = 49 //探索清扫空闲
const val WORK_MODE_CARPET: Int = 81 // 地毯增压
const val WORK_MODE_CARPET_PAUSE: Int = 82 //地毯增压暂停
const val WORK_MODE_CARPET_GO_HOME: Int = 83 // 地毯增压返航
const val WORK_MODE_CARPET_BROKEN: Int = 84 // 地毯增压中断
const val WORK_MODE_CARPET_IDLE: Int = 85 //地毯增压空闲
