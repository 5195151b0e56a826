/*
 * Numeric identifiers, one to six, for robot preference settings such as power, water and memory
 * map.
 */
package com.quadanex.common.device.robot

const val TYPE_POWER: Int = 0x01
const val TYPE_WATER: Int = 0x02
const val TYPE_TWICE_CLEAN: Int = 0x03
const val TYPE_BREAKPOINT_CONTINUATION: Int = 0x04
const val TYPE_CARPET_SUPERCHARGING: Int = 0x05
const val TYPE_MEMORY_MAP: Int = 0x06
