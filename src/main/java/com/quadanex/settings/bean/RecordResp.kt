/*
 * Wraps one page of cleaning records with its paging counters and makes the page Parcelable so it
 * can pass between Android components. Writing and reading must use one fixed order: writeToParcel
 * writes the fields, and the Parcel constructor reads them back in the same order.
 */
package com.quadanex.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecordResp(
        @SerializedName("current")
        val current: Int,
        @SerializedName("currentPageSize")
        val currentPageSize: Int,
        @SerializedName("records")
        val records: List<RecordBean>,
        @SerializedName("total")
        val total: Int,
        @SerializedName("totalCount")
        val totalCount: Int
) :Parcelable{
    /**
     * Reads current, currentPageSize, the list, total and totalCount in the order writeToParcel
     * writes them. If either side changes alone, the later ints are read from the wrong place.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        ArrayList<RecordBean>().apply {
            // The stored count says how many serialized records follow, so a count of zero gives
            // an empty list.
            val size = source.readInt()
            repeat(size) {
                val element = source.readSerializable() as RecordBean
                (this as ArrayList<RecordBean>).add(element)
            }
        },
        source.readInt(),
        source.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(current)
        writeInt(currentPageSize)
        // Writing the size first is what lets the reader know where the records end and total
        // begins.
        writeInt(records.size)
        records.forEach {
            writeSerializable(it)
        }
        writeInt(total)
        writeInt(totalCount)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcel looks up by name when
         * rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecordResp> = object : Parcelable.Creator<RecordResp> {
            override fun createFromParcel(source: Parcel): RecordResp = RecordResp(source)
            override fun newArray(size: Int): Array<RecordResp?> = arrayOfNulls(size)
        }
    }
}
