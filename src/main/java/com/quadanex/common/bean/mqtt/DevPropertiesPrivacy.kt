/*
 * Holds a device's privacy and feature settings as JSON-mapped Int fields and lets them pass
 * between Android components as a Parcelable. writeToParcel writes the nine fields in constructor
 * order, and Creator.createFromParcel reads them back by position in that same order, so both must
 * change together whenever a field is added or moved. toString returns the Gson JSON form.
 */
package com.quadanex.common.bean.mqtt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to 0 except auto_upgrade (-1) and map_uploads and record_uploads (1).
 */
data class DevPropertiesPrivacy(
    @SerializedName("ai_recognize") var ai_recognize: Int = 0,
    @SerializedName("dirt_recognize") var dirt_recognize: Int = 0,
    @SerializedName("pet_recognize") var pet_recognize: Int = 0,
    @SerializedName("carpet_turbo") var carpet_turbo: Int = 0,
    @SerializedName("carpet_avoid") var carpet_avoid: Int = 0,
    @SerializedName("carpet_show") var carpet_show: Int = 0,
    @SerializedName("auto_upgrade") var auto_upgrade: Int = -1,
    @SerializedName("map_uploads") var map_uploads: Int = 1,
    @SerializedName("record_uploads") var record_uploads: Int = 1
) : Parcelable {

    override fun toString(): String {
        // Builds a new Gson instance on each call.
        return Gson().toJson(this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(ai_recognize);
            it.writeInt(dirt_recognize);
            it.writeInt(pet_recognize);
            it.writeInt(carpet_turbo);
            it.writeInt(carpet_avoid);
            it.writeInt(carpet_show);
            it.writeInt(auto_upgrade);
            it.writeInt(map_uploads);
            it.writeInt(record_uploads);
        }
    }

    class Creator : Parcelable.Creator<DevPropertiesPrivacy> {
        override fun createFromParcel(source: Parcel): DevPropertiesPrivacy {
            return source.let {
                DevPropertiesPrivacy(
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt(),
                    it.readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<DevPropertiesPrivacy?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DevPropertiesPrivacy> = Creator()
    }
}
