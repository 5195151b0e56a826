/*
 * Gson type token that keeps the generic List<DeviceInfo.RobotVersion> type for deserializing.
 */
package com.quadanex.main.ui

import com.google.gson.reflect.TypeToken
import com.quadanex.common.device.DeviceInfo

class RobotVersionListToken : TypeToken<List<DeviceInfo.RobotVersion>>()
