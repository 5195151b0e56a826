/*
 * Gson body for push settings where every field has a default, so PushReq() already gives 07:00 to
 * 22:00 with both flags at 0. The day field holds JSON array text, so Gson sends it as one quoted
 * string, not as an array.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class PushReq(
        @SerializedName("beginTime")
        var beginTime: String = "07:00",
        @SerializedName("day")
        var day: String = "[\"ALL\"]",
        @SerializedName("endTime")
        var endTime: String = "22:00",
        @SerializedName("notNotice")
        var notNotice: Int = 0,
        @SerializedName("open")
        var open: Int = 0
)
