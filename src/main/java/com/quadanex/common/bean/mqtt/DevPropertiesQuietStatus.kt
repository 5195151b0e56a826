/*
 * Three nullable Int fields that default to 0, not null, when omitted.
 */
package com.quadanex.common.bean.mqtt

data class DevPropertiesQuietStatus(var quieting: Int? = 0, var begin_time: Int? = 0, var end_time: Int? = 0)
