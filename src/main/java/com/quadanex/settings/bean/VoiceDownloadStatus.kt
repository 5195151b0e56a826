/*
 * Tracks one voice download entry: its name, whether it is selected, a type code and a progress
 * value. All fields are mutable and Parcelable, and the constructor reads them back in the order
 * writeToParcel writes them.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable

data class VoiceDownloadStatus(
    var name: String? = null,
    var isSelect: Boolean = false,
    var type: Int = 0,
    var progress: Int = 0
) : Parcelable {
    /**
     * A null name survives the round trip because readString can return null. For isSelect, any
     * nonzero int becomes true.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        0 != source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        // The boolean is stored as 1 or 0 and decoded by the nonzero check in the Parcel
        // constructor.
        writeInt((if (isSelect) 1 else 0))
        writeInt(type)
        writeInt(progress)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoiceDownloadStatus> =
            object : Parcelable.Creator<VoiceDownloadStatus> {
                override fun createFromParcel(source: Parcel): VoiceDownloadStatus =
                    VoiceDownloadStatus(source)

                override fun newArray(size: Int): Array<VoiceDownloadStatus?> = arrayOfNulls(size)
            }
    }
}
