package com.quadanex.common.bean.mqtt

/*
*云端响应数据
* */
data class MqttDataFromServer<T>(val msgId:String, val code:Int, var topic:String?=null, val data:T)
