package com.quadanex.settings.bean

/**
 * A row of the robot voice list: its name, whether the robot uses it, its voice_type code and the
 * download progress shown on it.
 */
data class VoiceTypeBean(
    val name: String,
    var isSelect: Boolean,
    val type: Int,
    var progress: Int = 0
)
