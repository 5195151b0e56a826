/*
 * Gson request body with a roomId and an idList, sent as a JSON array in list order.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceSort(
  @SerializedName("roomId")
  val roomId: String,
  @SerializedName("idList")
  val idList: List<String>
)
