/*
 * Collects integer codes for robot faults, fault categories and device status in one object, so
 * callers compare values read from the device against named constants rather than bare numbers.
 * The three groups use overlapping value spaces, so a code only has meaning together with the
 * field it was read from.
 */
package com.quadanex.common.device.robot

object RobotError {
    const val FAULT_NONE: Int = 0


    /**
     * Category values for a fault, separate from the fault codes below; FAULT_TYPE_ERROR shares 0
     * with FAULT_NONE, so a zero category is not the same as no fault.
     */
    const val FAULT_TYPE_ERROR: Int = 0
    const val FAULT_TYPE_EXCEPTION: Int = 1
    const val FAULT_TYPE_WARNING: Int = 2
    const val FAULT_TYPE_STATUS: Int = 3
    const val FAULT_TYPE_EXTRA: Int = 9

    /**
     * Fault codes are not in numeric order: they span 100, the 500s, the 2000s, the 2100s and
     * 4002, and a new code must not reuse any value already listed here.
     */
    const val FAULT_HWDRIVER: Int = 100
    const val FAULT_DUSBOX_FULL: Int = 2000
    const val FAULT_DUSTBOX_NOT_EXIST: Int = 503
    const val FAULT_BRUSH_RIGHT_BLOCK: Int =
        2002
    const val FAULT_BRUSH_LEFT_BLOCK: Int =
        2001
    const val FAULT_LIDAR_TIME_OUT: Int = 500
    const val FAULT_LOW_START_BATTERY: Int = 502
    const val FAULT_WHEEL_UP: Int = 501
    const val FAULT_GEOMAGETISM_STRUCT: Int = 504
    const val FAULT_START_DOCK_FAILED: Int = 505
    const val FAULT_FOLLOWE_IR_EXCEPTION: Int = 506
    const val FAULT_RELOCALIZATION_FAILED: Int = 507
    const val FAULT_SLOPE_START_FAILED: Int = 508
    const val FAULT_CLIFF_IR_STRUCT: Int = 509
    const val FAULT_BUMPER_STRUCT: Int = 510
    const val FAULT_GO_DOCK_FAILED: Int = 511
    const val FAULT_PUT_MACHINE_DOCK: Int = 512
    const val FAULT_NAVIGATION_FAILED: Int = 513
    const val FAULT_ESCAPE_FAILED: Int = 514
    const val FAULT_DOCK_CLIP_EXCEPTION: Int = 515
    const val FAULT_BATTERY_TEMPATURE: Int = 516 //电池温度
    const val FAULT_SYSTEM_UPGRADE: Int = 517
    const val FAULT_WAIT_CHARGE_FINISH: Int = 518
    const val FAULT_ROLL_BRUSH_STALL: Int = 519
    const val FAULT_SIDE_BRUSH_STALL: Int = 520
    const val FAULT_WATER_BOX_NOT_EXIST: Int = 521
    const val FAULT_MOPPING_NOT_EXIST: Int = 522
    const val FAULT_HANDPPEN_DUST_BOX_FULL: Int = 523
    const val FAULT_POWER_SWITCH_NOT_OPEN: Int = 524
    const val FAULT_WATER_TRUNK_EMPTY: Int = 525
    const val FAULT_DISHCLOTH_DIRTY: Int = 526
    const val FAULT_FAULT_DUST_BOX_FULL: Int = 527
    const val FAULT_BATTERY_TEMPERATURE_ABNORMAL: Int = 530
    const val FAULT_BATTERY_TEMPERATURE_NORMAL: Int = 531

    //故障类状态 2000以上
    const val FAULT_BROKEN_CLEANING: Int = 2007 // 中断清扫
    const val FAULT_CLEAN_COMPLETE: Int = 2008 //清扫完成
    const val FAULT_PLAN_CLEAN_COMPLETE: Int = 2009 // 计划清扫完成
    const val FAULT_TOF_ABNORMAL: Int = 2010 //TOF传感器异常
    const val FAULT_NO_POWER_PLAN_DIS: Int = 2003 //电量不足无法执行计划
    const val FAULT_BROKEN_CHARING: Int = 2101 //中断充电
    const val FAULT_BROKEN_GO_HOME: Int = 2100 //中断回充
    const val FAULT_ROBOT_GLOBAL_GO_HOME: Int = 2102 //全局.. 返航即回充
    const val FAULT_ROBOT_CHANGING: Int = 2103 //玩具机切换电池
    const val FAULT_ROBOT_USER_GO_HOME: Int = 2104 //用户回充
    const val FAULT_ROBOT_CHARGE_FINISH: Int = 2105 //充电完成
    const val FAULT_BROKEN_CHARGING_WAIT: Int = 2106 //中断-充电-等待
    const val FAULT_GLOBAL_APPOINT_CLEAN: Int = 2107 //全局指定清扫
    /**
     * Sits outside the 2000 and 2100 ranges of its neighbours, so a check on those ranges alone
     * would not catch it.
     */
    const val FAULT_MAP_ERROR: Int = 4002 // 未知地图故障
    const val FAULT_ROBOT_RELOCALITION_ING: Int = 2108 //重定位中
    const val FAULT_ROBOT_REPEAT_CLEAN_ING: Int = 2109 //重复清扫中
    const val FAULT_ROBOT_SELF_CHECK_ING: Int = 2110 //玩具机自检模式


    //设备状态值
    const val STATUS_NONE: Int = 0 //无
    /**
     * Status values reuse 0 to 3, which also appear as fault and category codes, so they are only
     * meaningful when read from a status field.
     */
    const val STATUS_CONNECTING: Int = 1 //连接中，也可作为初始状态
    const val STATUS_AREA_EDIT_TIP: Int = 2 //编辑区域提示
    const val STATUS_WALL_EDIT_TIP: Int = 3 //编辑虚拟墙提示
}
