package com.quadanex.settings.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ai简介
 */
@Parcelize
data class AiIntroduceBean(
    val name: String? = null,
    val resId: Int = 0,
    val introduce: String? = null,
) : Parcelable
