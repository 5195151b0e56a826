/*
 * Holds one page of share history as Gson maps it from JSON, with paging counters (current, pages,
 * size, total) beside the records list; Parcelize lets the page travel in Android bundles.
 */
package com.quadanex.common.bean.databean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so callers must treat any counter and the records list as possibly
 * absent.
 */
@Parcelize
data class ShareHistory(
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
    val records: List<ShareHistoryBean>? = null
) : Parcelable
