/*
 * Integer codes for clean-mode commands: the SET_MODE_CLEAN_VALUE group (0–4) gives the run state,
 * the CTRL_TYPE group (1–13 and 15) gives the cleaning type, and SET_MODE_CLEAN_ROOM_CLEAN is 18.
 * The groups share numbers; for example, 1 is both START and EDGE, so a value means nothing unless
 * you know which field carries it.
 */
package com.quadanex.common.device

const val SET_MODE_CLEAN_VALUE_STOP = 0;// 表示停止清扫
const val SET_MODE_CLEAN_VALUE_START = 1;// 表示开始清扫，可含任务数据
const val SET_MODE_CLEAN_VALUE_PAUSE = 2;// 表示暂停当前清扫
const val SET_MODE_CLEAN_VALUE_FAKE_PAUSE = 3;// 表示查找中出发清扫任务，等同于起停状态
const val SET_MODE_CLEAN_VALUE_IDLE = 4;// 到点充电等非工作状态进入待机状态清扫数据为空则进行上品缺省清扫，不为空则下发任务数据

const val SET_MODE_CLEAN_CTRL_TYPE_EDGE = 1     //沿边清扫

const val SET_MODE_CLEAN_CTRL_TYPE_MOPPING = 2   //拖地

const val SET_MODE_CLEAN_CTRL_TYPE_BACK_CHARGE = 3   //空中返航

const val SET_MODE_CLEAN_CTRL_TYPE_POINT = 4     //定点清扫

const val SET_MODE_CLEAN_CTRL_TYPE_SPIRAL = 5     //螺旋清扫

const val SET_MODE_CLEAN_CTRL_TYPE_AREA = 6       //区域清扫

const val SET_MODE_CLEAN_CTRL_TYPE_EXPLORE = 7    //原地探索建图

const val SET_MODE_CLEAN_CTRL_TYPE_RANDOM = 8     //随机清扫

const val SET_MODE_CLEAN_CTRL_TYPE_GYROSCOPE = 9    //陀螺尺

const val SET_MODE_CLEAN_CTRL_TYPE_TWICE = 10   //2次清扫

const val SET_MODE_CLEAN_CTRL_TYPE_FIXED_POINT = 11     //恒点建图

const val SET_MODE_CLEAN_CTRL_TYPE_ENERGY_CONSERVATION = 12   //节能

const val SET_MODE_CLEAN_CTRL_TYPE_CARPET = 13   //地毯

/**
 * The value 14 is not assigned in this group.
 */
const val SET_MODE_CLEAN_CTRL_TYPE_AUTO = 15   //automatic

const val SET_MODE_CLEAN_ROOM_CLEAN = 18 // 按房间清扫 buildmap_start
