/*
 * Holds one page of family member records, parsed from JSON by Gson under the keys in
 * SerializedName, and lets it be passed between Android components as a Parcelable. writeToParcel
 * writes each field as a presence flag (0 for null, or 1 followed by the value), with booleans
 * stored as 1 or 0 ints. The records list is written as its size followed by each MemberDetail's
 * own parcel data. CREATOR.createFromParcel calls the private parcel constructor, which reads
 * everything back in exactly that order.
 */
package com.quadanex.common.bean.databean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/* 所有家庭成员（分页结果） */

data class AllMember(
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
    val records: List<MemberDetail>? = null
): Parcelable {
    /**
     * Reads must match writeToParcel field for field, so reordering either side shifts every later
     * value; a null current consumes a single 0, while current = 3 consumes 1 then 3.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },

        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { count -> ArrayList<MemberDetail>(count).apply {
            // The count comes from the parcel, so a written empty list comes back as an empty list
            // rather than null.
            repeat(count) {
                // Each MemberDetail reads its own data from the shared parcel, so elements must be
                // read one after another in written order.
                this.add(MemberDetail.CREATOR.createFromParcel(parcel))
            }
        } } }
    ) {
    }

    /**
     * Any new field must be added here and in the parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (current == null) writeInt(0) else {
                writeInt(1)
                writeInt(current)
            }
            if (hitCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (hitCount) 1 else 0)
            }
            if (optimizeCountSql == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (optimizeCountSql) 1 else 0)
            }
            if (pages == null) writeInt(0) else {
                writeInt(1)
                writeInt(pages)
            }
            if (searchCount == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (searchCount) 1 else 0)
            }
            if (size == null) writeInt(0) else {
                writeInt(1)
                writeInt(size)
            }
            if (total == null) writeInt(0) else {
                writeInt(1)
                writeInt(total)
            }
            if (records == null) writeInt(0) else {
                writeInt(1)
                // The size goes before the elements so the reader knows how many MemberDetail
                // entries to read.
                writeInt(records.size)
                records.forEach { it.writeToParcel(this,flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<AllMember> {
        override fun createFromParcel(parcel: Parcel): AllMember {
            return AllMember(parcel)
        }

        override fun newArray(size: Int): Array<AllMember?> {
            return arrayOfNulls(size)
        }
    }
}
