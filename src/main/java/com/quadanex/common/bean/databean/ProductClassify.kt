package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/**
 * A product category; isSelected marks the one chosen in the list.
 */
data class ProductClassify(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    var isSelected: Boolean = false
)
