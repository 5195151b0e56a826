/*
 * Holds a device's network status as JSON-mapped fields, each nullable so that missing keys stay
 * null.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * rssi is a String, unlike the Int loss and ping.
 */
data class DevPropertiesNetStatus(@SerializedName("rssi") var rssi: String? = null,
                                  @SerializedName("loss") var loss: Int? = null,
                                  @SerializedName("ping") var ping: Int? = null,
                                  @SerializedName("ip") var ip: String? = null,
                                  @SerializedName("mac") var mac: String? = null)
