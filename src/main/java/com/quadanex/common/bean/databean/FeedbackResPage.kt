/*
 * Holds one page of FeedbackRes records from a paged JSON reply, with Gson mapping each annotated
 * key. current, pages, size and total describe the page; the flags are nullable booleans.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class FeedbackResPage(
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
    val records: List<FeedbackRes>
)
