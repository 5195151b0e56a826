/*
 * Gson-serialized request body carrying a list of ids.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class FeedDelReq constructor(
    @SerializedName("ids")
    var ids: MutableList<String>
)
