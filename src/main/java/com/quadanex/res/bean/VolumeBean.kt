package com.quadanex.res.bean

/**
 * A row of the volume dialog: the volume shown and whether it is the chosen one.
 */
data class VolumeBean(
    var sound: Int,
    var isChecked: Boolean
)
