/*
 * Pairs total and enable integers, both zero unless set.
 */
package com.quadanex.common.bean.mqtt

data class DevPropertiesOrderTotal(var total: Int = 0, var enable: Int = 0)
