/*
 * Holds an optional title and a subject defaulting to "robot".
 */
package com.quadanex.device.bean

import com.google.gson.annotations.SerializedName

data class ScanNoDevReason(
		@SerializedName("title") val title: String? = null,
		@SerializedName("subject") val subject: String = "robot"
)
