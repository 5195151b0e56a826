package com.quadanex.common.network.mqtt.caller

enum class ProductType(val type: Int, name: String) {
    TYPE_200GC(0, "200GC"),

    TYPE_200GD(1, "200GD"),

    TYPE_200VD(2, "200VD"),

    TYPE_200GD2(3, "200GD2"),

    TYPE_200VD2(4, "200VD2"),

    // the type ConnectVM asks IotDev.getDeviceIPAndPort for (0): the robot's set-up address
    TYPE_ROBOT(0, "ROBOT");

    companion object {
        /**
         * Device codes differ from each entry's own type number; any unrecognised code, including
         * zero, falls back to TYPE_200GD.
         */
        fun fromDeviceType(deviceType: Int): ProductType {
            return when (deviceType) {
                14/*200GC*/ -> TYPE_200GC
                13/*200GD*/ -> TYPE_200GD
                16/*200VD*/ -> TYPE_200VD
                17/*200GD2*/ -> TYPE_200GD2
                19/*200VD2*/ -> TYPE_200VD2
                else -> TYPE_200GD
            }
        }
    }
}
