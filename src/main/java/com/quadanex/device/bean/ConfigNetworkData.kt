/*
 * Carries network setup input between Android components as a Parcelable: a Wi-Fi ssid and
 * password, a config type and a BLE device. Gson uses the same field names for JSON. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.quadanex.device.bean

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import com.google.gson.annotations.SerializedName

data class ConfigNetworkData(
	@SerializedName("ssid") val ssid: String? = null,
	@SerializedName("password") val password: String? = null,
	@SerializedName("configType") val configType: Int? = null,
	@SerializedName("bleDevice") val bleDevice: BleDevice? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		// a 0 flag marks a null configType
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readParcelable(ConfigNetworkData::class.java.classLoader)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeString(ssid)
			writeString(password)
			// A flag is written before the value so that a null Int survives the round trip. The
			// reader expects the 1 flag to come right before the value.
			if (configType == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(configType)
			}
			// The reader restores this device using this class's class loader.
			writeParcelable(bleDevice,flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ConfigNetworkData> {
		override fun createFromParcel(parcel: Parcel): ConfigNetworkData {
			return ConfigNetworkData(parcel)
		}

		override fun newArray(size: Int): Array<ConfigNetworkData?> {
			return arrayOfNulls(size)
		}
	}
}
