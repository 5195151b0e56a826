/*
 * Has the same keys and types as FaqDetail, with its own nested Record, so the two are separate
 * Gson targets and a change to the JSON shape needs edits in both.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

data class FaqDetailResp(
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
    /**
     * Gson fills orders with untyped values, while each records entry becomes this Record, holding
     * question, result, lang and id strings plus Long timestamps.
     */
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
