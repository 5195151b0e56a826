/*
 * Mutable state of one mopping option: both icons, label, and checked flag.
 */
package com.quadanex.control.bean

data class MoppingTipBean(
    var resId: Int = 0,
    var unCheckResId: Int = 0,
    var text: String = "",
    var check: Boolean = false
)
