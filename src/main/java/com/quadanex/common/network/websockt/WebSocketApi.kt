/*
 * Strings that outgoing requests put in their service field. MessageParser matches a reply's
 * service or a push's tag against these to pick its handler.
 */
package com.quadanex.common.network.websockt

const val LOGIN_BY_TOKE = "sweeper-app-user/auth/login_token"

//心跳包
const val HEART_BEAT = "heart-beat"

const val BIND_DEVICE = "sweeper-robot-center/app/bind"
const val UNBIND_DEVICE = "sweeper-robot-center/app/unbind"

const val KICK_OUT = "kick_out"

const val GET_ROBOT_INFO = "sweeper-robot-center/app/get_robot_info"

//软引导锁定设备
const val LOCK_DEVICE = "sweeper-transmit/transmit/lock"

//对设备发送指令
const val TRANSMIT_REQ = "sweeper-transmit/transmit/to_bind"

//服务器端回复对设备发送指令
const val TO_BIND_RESP = "sweeper-transmit/to_bind"
