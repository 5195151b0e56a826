/*
 * Holds one page of feedback records read from JSON, with Gson taking each field from its
 * annotated key. The paging counters are nullable; records is a list of FeedbackRes.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * Its keys and field types match FeedbackResPage one for one, so the same JSON fits either class.
 */
data class FeedbackIssue(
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
