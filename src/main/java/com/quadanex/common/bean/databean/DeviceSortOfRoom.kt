/*
 * Same JSON shape as DeviceSort: a roomId with an idList kept in list order.
 */
package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

data class DeviceSortOfRoom(
  @SerializedName("roomId")
  val roomId: String,
  @SerializedName("idList")
  val idList: List<String>
)
