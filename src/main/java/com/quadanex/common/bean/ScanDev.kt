/*
 * Holds one device entry found by scanning, with Wi-Fi, product, Bluetooth and list-display fields
 * under the JSON names in its annotations, and passes it between Android components through
 * hand-written Parcelable code. writeToParcel writes every field in one fixed order, and
 * Creator.createFromParcel reads them back in that same order before calling the primary
 * constructor. The two methods must therefore change together whenever a field is added, removed
 * or moved. CREATOR in the companion object is what Android uses to rebuild instances.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import com.google.gson.annotations.SerializedName

data class ScanDev(
    @SerializedName("photoUrl")
    var photoUrl: String = "",
    @SerializedName("wifiName")
    var wifiName: String?=null,
    @SerializedName("wifiAlia")
    var wifiAlia: String?=null,
    @SerializedName("productName")
    val productName: String? = null,//产品名称
    @SerializedName("productId")
    val productId: String? = null,//产品id
    @SerializedName("ssid")
    var ssid: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("communicationProtocol")
    val communicationProtocol: Int? = null,
    @SerializedName("bleDev")
    var bleDev: ArrayList<BleDevice>? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("devCount")
    var devCount: Int = 1,
    @SerializedName("netWorkId")
    var netWorkId: Int = -1,
    @SerializedName("isBluetooth")
    var isBluetooth: Boolean = true,
    @SerializedName("serviceUUID")
    val serviceUUID: String? = null,
    @SerializedName("readUUID")
    val readUUID: String? = null,
    @SerializedName("writeUUID")
    val writeUUID: String? = null,
    @SerializedName("notifyUUID")
    val notifyUUID: String? = null,
    @SerializedName("isTitle")
    var isTitle: Boolean = false,
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * This sequence is the whole format, because the parcel carries no field names, so moving one
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(photoUrl)
        parcel.writeString(wifiName)
        parcel.writeString(wifiAlia)
        parcel.writeString(productName)
        parcel.writeString(productId)
        parcel.writeString(ssid)
        parcel.writeString(password)
        // A 0/1 flag comes first because writeInt cannot hold null, so protocol 3 is written as 1
        // then 3 and null as a single 0.
        if (communicationProtocol == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communicationProtocol)
        }
        // The list is written as flag 1, then its size, then each device, so an empty list goes
        // out as 1, 0 and comes back as an empty list, not null.
        if (bleDev == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bleDev!!.size)
            bleDev?.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        parcel.writeString(mac)
        parcel.writeInt(devCount)
        parcel.writeInt(netWorkId)
        // Booleans go out as 1 or 0, and the reader takes any nonzero value as true.
        parcel.writeInt(if (isBluetooth) 1 else 0)
        parcel.writeString(serviceUUID)
        parcel.writeString(readUUID)
        parcel.writeString(writeUUID)
        parcel.writeString(notifyUUID)
        parcel.writeInt(if (isTitle) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScanDev> {
        override fun createFromParcel(parcel: Parcel): ScanDev {
            // photoUrl is non-null in the constructor, and writeToParcel always wrote a string
            // here, so the non-null assertion matches that write.
            val photoUrl = parcel.readString()!!
            val wifiName = parcel.readString()
            val wifiAlia = parcel.readString()
            val productName = parcel.readString()
            val productId = parcel.readString()
            val ssid = parcel.readString()
            val password = parcel.readString()
            // The second readInt happens only when the presence flag is nonzero, mirroring the
            // writer's branch.
            val communicationProtocol = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            var bleDev: ArrayList<BleDevice>? = null
            if (parcel.readInt() != 0) {
                val len = parcel.readInt()
                // The capacity is preset to the written count, and ScanDev's class loader is
                // passed so the parcel can resolve the BleDevice class.
                bleDev = ArrayList<BleDevice>(len).apply {
                    for (i in 0 until len) {
                        add(parcel.readParcelable<BleDevice>(ScanDev::class.java.classLoader)!!)
                    }
                }
            }
            val mac = parcel.readString()
            val devCount = parcel.readInt()
            val netWorkId = parcel.readInt()
            val isBluetooth = parcel.readInt() != 0
            val serviceUUID = parcel.readString()
            val readUUID = parcel.readString()
            val writeUUID = parcel.readString()
            val notifyUUID = parcel.readString()
            val isTitle = parcel.readInt() != 0
            val isSelected = parcel.readInt() != 0
            // Arguments are positional and must follow the constructor's parameter order exactly.
            return ScanDev(
                photoUrl, wifiName, wifiAlia, productName, productId, ssid, password,
                communicationProtocol, bleDev, mac, devCount, netWorkId, isBluetooth,
                serviceUUID, readUUID, writeUUID, notifyUUID, isTitle, isSelected
            )
        }

        override fun newArray(size: Int): Array<ScanDev?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDev> = Creator()
    }
}
