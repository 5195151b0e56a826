/*
 * Wraps the order_data JSON array as a list of OrderData330 entries.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

data class Order330(
    @SerializedName("order_data")
    val orderData: List<OrderData330>
)
