/*
 * Holds one page of FAQ records parsed by Gson from JSON, and flattens it into an Android Parcel
 * so it can move between components. writeToParcel writes each nullable number or Boolean as a
 * presence int (0 absent, 1 present) followed by its value. The record list is written last, as a
 * presence flag, a count and then each element. Creator.createFromParcel reads the same sequence
 * in the same order, so the two methods must be changed together.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FaqResData(
    @SerializedName("current")
    val current: Int? = null,
    @SerializedName("hitCount")
    val hitCount: Boolean? = null,
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean? = null,
    @SerializedName("pages")
    val pages: Int? = null,
    @SerializedName("searchCount")
    val searchCount: Boolean? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("records")
    val records: List<FaqListRes>? = null
) : Parcelable {

    /**
     * Example: current = 3 writes 1 then 3, while a null current writes only 0, so the reader
     * consumes a single int for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (current == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(current)
            }
            if (hitCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans are written as ints, with true as 1 and false as 0; the reader maps any
                // nonzero value back to true.
                writeInt(if (hitCount) 1 else 0)
            }
            if (optimizeCountSql == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (optimizeCountSql) 1 else 0)
            }
            if (pages == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(pages)
            }
            if (searchCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (searchCount) 1 else 0)
            }
            if (size == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(size)
            }
            if (total == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(total)
            }
            if (records == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count comes before the elements so the reader knows how many to rebuild. An
                // empty list writes 1 then 0 and comes back as an empty list, not null.
                writeInt(records.size)
                for (e in records) {
                    // Each element writes its fields straight into this parcel with no separator,
                    // so its layout must match FaqListRes.CREATOR on the read side.
                    e.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FaqResData> {
        override fun createFromParcel(parcel: Parcel): FaqResData {
            var res: FaqResData
            with(parcel) {
                // Named arguments are evaluated in source order, so each flag-and-value pair is
                // read in the order it was written. records keeps its default null here because
                // its data comes after total.
                res = FaqResData(
                    current = if (readInt() == 0) null else readInt(),
                    hitCount = if (readInt() == 0) null else readInt() != 0,
                    optimizeCountSql = if (readInt() == 0) null else readInt() != 0,
                    pages = if (readInt() == 0) null else readInt(),
                    searchCount = if (readInt() == 0) null else readInt() != 0,
                    size = if (readInt() == 0) null else readInt(),
                    total = if (readInt() == 0) null else readInt()
                )
                // A zero flag means records was null when written, so res keeps null records;
                // otherwise a copy carries the rebuilt list.
                if (readInt() != 0) {
                    val size = readInt()
                    val array = arrayListOf<FaqListRes>()
                    for (i in 0 until size) {
                        // Passing this parcel lets each element consume exactly its own fields,
                        // which leaves the read position at the next element.
                        array.add(FaqListRes.CREATOR.createFromParcel(this))
                    }
                    res = res.copy(records = array)
                }
            }
            return res
        }

        override fun newArray(size: Int): Array<FaqResData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaqResData> = Creator()
    }
}
