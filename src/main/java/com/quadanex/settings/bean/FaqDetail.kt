/*
 * Describes a JSON reply read with Gson: flags and counters at the top, an untyped orders list,
 * and a records list of question entries with their result text, ids and timestamps.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * Each property takes the JSON key named in its annotation, so renaming a property leaves parsing
 * unchanged; current, size and total are typed as String, not as numbers.
 */
data class FaqDetail(
    @SerializedName("current")
    val current: String,
    @SerializedName("hitCount")
    val hitCount: Boolean,
    @SerializedName("isSearchCount")
    val isSearchCount: Boolean,
    @SerializedName("optimizeCountSql")
    val optimizeCountSql: Boolean,
    @SerializedName("orders")
    val orders: List<Any>,
    @SerializedName("records")
    val records: List<Record>,
    @SerializedName("size")
    val size: String,
    @SerializedName("total")
    val total: String
) {
    data class Record(
        @SerializedName("createTime")
        val createTime: Long,
        @SerializedName("id")
        val id: String,
        @SerializedName("lang")
        val lang: String,
        @SerializedName("productId")
        val productId: String,
        @SerializedName("question")
        val question: String,
        @SerializedName("result")
        val result: String,
        @SerializedName("tenantId")
        val tenantId: String,
        @SerializedName("typeId")
        val typeId: String,
        @SerializedName("updateTime")
        val updateTime: Long
    )
}
