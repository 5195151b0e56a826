/*
 * Pairs a weekday label with a mutable selection flag.
 */
package com.quadanex.common.bean

data class WeekBean(val weekName: String, var isSelect: Boolean)
