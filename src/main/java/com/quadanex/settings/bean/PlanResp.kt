/*
 * Holds a Gson-deserialized response whose only content is the nested object under
 * "order_data_lite".
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

data class PlanResp(@SerializedName("order_data_lite") val orderDataLite: OrderDataLite) {

    /**
     * Each field is a non-nullable Int read from the same-named JSON key.
     */
    data class OrderDataLite(
        @SerializedName("enable") val enable: Int,
        @SerializedName("timestamp") val timestamp: Int,
        @SerializedName("total") val total: Int
    )
}
