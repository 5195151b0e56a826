/*
 * Describes a firmware update package parsed by Gson, and parcels it so it can be passed between
 * Android components. writeToParcel writes fields in declaration order: nullable Ints as a
 * presence int and then the value, Strings through writeString, and feature as a plain int.
 * createFromParcel reads them back by position in that same order. upgrade is never written, so a
 * rebuilt instance always has its default of 0.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The minVersion field's alternate name lets Gson also accept the key spelled with a trailing
 * space, so either spelling fills minVersion.
 */
data class FirmwareOtaInfo(
    @SerializedName("versionCode")
    val versionCode: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("md5")
    val md5: String? = null,
    @SerializedName(value = "minVersion", alternate = ["minVersion "])
    val minVersion: Int? = null,
    @SerializedName("packageSize")
    val packageSize: String? = null,
    @SerializedName("packageType")
    val packageType: String? = null,
    @SerializedName("packageUrl")
    val packageUrl: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("productModelCode")
    val productModelCode: String? = null,
    @SerializedName("silence")
    val silence: Int? = null,
    @SerializedName("feature")
    val feature: Int = 0,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("versionName")
    val versionName: String? = null,
    @SerializedName("publishDesc")
    val publishDesc: String? = null,
    /** The server's flag that this package is an upgrade for the robot (1); not parcelled. */
    @SerializedName("upgrade")
    val upgrade: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Example: versionCode = 120 writes 1 then 120, while null writes only 0, which the
            // reader checks before reading any value.
            if (versionCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(versionCode)
            }
            writeString(id)
            writeString(md5)
            if (minVersion == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(minVersion)
            }
            writeString(packageSize)
            writeString(packageType)
            writeString(packageUrl)
            writeString(productId)
            writeString(productModelCode)
            if (silence == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(silence)
            }
            // feature cannot be null, so it is written with no presence flag and read back with a
            // single readInt.
            writeInt(feature)
            writeString(tenantId)
            writeString(versionName)
            writeString(publishDesc)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FirmwareOtaInfo> {
        override fun createFromParcel(parcel: Parcel): FirmwareOtaInfo {
            // Arguments are positional and evaluated left to right, so their order must mirror
            // writeToParcel exactly. Adding a field on one side only would shift every later read
            // and put wrong values into later fields.
            return FirmwareOtaInfo(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirmwareOtaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareOtaInfo> = Creator()
    }
}
