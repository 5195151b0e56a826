/*
 * Selects the main device type and maps a device type to the host and port used to reach it
 * locally.
 */
package com.quadanex.common.device

import com.quadanex.common.network.mqtt.caller.ProductType

object IotDev {

    var DevMainType :Int = ProductType.TYPE_ROBOT.type

    var robotDevHost : String = "192.168.5.1"
    var robotDevPort : Int = 6008

    var lockDevHost : String = "192.168.1.1"
    var lockDevPort : Int = 8888

    /**
     * Only ProductType.TYPE_ROBOT fills "host" and "port"; any other type returns an empty map, so
     * callers must handle missing keys.
     */
    fun getDeviceIPAndPort(deviceType : Int):HashMap<String, Any>{
        val hash = HashMap<String, Any>()
        when(deviceType){
            ProductType.TYPE_ROBOT.type -> {
              hash["host"] = robotDevHost
              hash["port"] = robotDevPort
            }
        }
        return hash
    }
}
