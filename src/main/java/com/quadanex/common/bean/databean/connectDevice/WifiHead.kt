/*
 * Maps the integer codes of the WiFi exchange with a device to named cases; the two negative codes
 * name timeouts.
 */
package com.quadanex.common.bean.databean.connectDevice

enum class WifiHead(val value: Int) {
    CONNECT_TIMEOUT(-1),
    READ_DATA_TIMEOUT(-2),

    /**
     * 发送WIFI信息
     * 101
     */
    WRITE_DATA_FROM_DEVICE(101),

    /**
     *接受数据与状态
     * 102
     */
    RECEIEVE_DATA_FROM_DEVICE(102),

    /**
     * 断开；
     * 105
     */
    STOP_CONNECT(105)


}
