/*
 * Gson-mapped, parcelable reply to a share, carrying family, inviter and target ids plus integer
 * dealType and type codes.
 */
package com.quadanex.common.bean.databean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each field is nullable with a null default.
 */
@Parcelize
data class ShareReply(
    @SerializedName("dealType")
    val dealType: Int? = null,
    @SerializedName("familyId")
    val familyId: String? = null,
    @SerializedName("inviterId")
    val inviterId: String? = null,
    @SerializedName("targetId")
    val targetId: String? = null,
    @SerializedName("type")
    val type: Int? = null
) : Parcelable
