/*
 * Holds the app-wide device and session state in one mutable singleton and derives robot status
 * from it. The status checks and getCleanMode all read currentDevProperties.work_mode, so they
 * reflect whatever properties object was last assigned. getMapDir builds a storage path from
 * tenantId and currentRobotInfo, so both should be set before it is called. The explicit accessor
 * functions and JvmName annotations let Java-style getter and setter names coexist with the Kotlin
 * properties.
 */
package com.quadanex.common.device

import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.RobotStatusInfo
import com.quadanex.common.bean.mqtt.DevProperties

object IotBase {

    /**
     * The getter is renamed on the JVM so that the explicit fun isDebug() below can own that
     * signature without a platform declaration clash; the other renamed getters exist for the same
     * reason.
     */
    @get:JvmName("isDebugValue")
    var isDebug = false

    @get:JvmName("hasCheckDeviceUpgradeValue")
    var hasCheckDeviceUpgrade :Boolean = false//是否请求了配网机器设备的升级信息
    @get:JvmName("hasShowQuietValue")
    var hasShowQuiet :Boolean = false//是否显示了免扰时间窗口

    @get:JvmName("projectTypeValue")
    var projectType = "android_iot.karcher"
    var deviceType = ""
    @get:JvmName("tenantIdValue")
    var tenantId = "YOUR_TENANT_ID"
    var version = "v1"
    var registerId = ""
    @get:JvmName("userIdValue")
    var userId = "0"
    @get:JvmName("projectNameValue")
    var projectName:String = ""
    var wifiSSIDPrefix = "iPlus"

//  机器版本类型信息
    @get:JvmName("currentRobotInfoValue")
    var currentRobotInfo : DeviceInfo = DeviceInfo()

//  机器状态信息
    @get:JvmName("currentDevPropertiesValue")
    var currentDevProperties : DevProperties = DevProperties()

//  机器状态基础信息
    var currentRobotStatus : RobotStatusInfo? = null

//  地图查询地址
    @set:JvmName("getMapAccessUrlValue")
    var getMapAccessUrl : GetOSSAccessUrlResp? = null
    /**
     * These setters are renamed on the JVM so that the explicit setGetMapAccessUrl,
     * setGetPlanAccessUrl and setGetTempMapAccessUrl functions below can take the default setter
     * names.
     */
    @set:JvmName("getPlanAccessUrlValue")
    var getPlanAccessUrl : GetOSSAccessUrlResp? = null
    @set:JvmName("getTempMapAccessUrlValue")
    var getTempMapAccessUrl : GetOSSAccessUrlResp? = null

    @get:JvmName("maxMapCountValue")
    var maxMapCount = 0
    @get:JvmName("zoneValue")
    var zone = "GBR"
    /**
     * The path is tenantId, then modeType, then deviceSn, then fixed segments, then deviceSn again
     * and the index, joined by "/" and "_". For example, index 2 makes the path end in "_" plus
     * the serial number plus "_2".
     */
    fun getMapDir(index:Int):String{
        return "${tenantId}/"+ "${currentRobotInfo.modeType}" + "/" +
            "${currentRobotInfo.deviceSn}" + "/" + "01-01-2022/map/temp/0046690461_" +
            "${currentRobotInfo.deviceSn}" + "_" + index
    }

    /**
     * 是否可以工作
     */
    fun isIdle():Boolean{
        // This returns true for seven work_mode values; any value in none of these lists makes
        // isIdle, isPause, isCleaning and isGoHome all false.
        return currentDevProperties.work_mode == 0 || currentDevProperties.work_mode == 35 || currentDevProperties.work_mode == 85 ||
                currentDevProperties.work_mode == 29 ||currentDevProperties.work_mode == 40  || currentDevProperties.work_mode == 14 ||
                currentDevProperties.work_mode == 23
    }

    fun isPause():Boolean{
        return currentDevProperties.work_mode == 4 || currentDevProperties.work_mode == 31 ||
                currentDevProperties.work_mode == 82 || currentDevProperties.work_mode == 27 || currentDevProperties.work_mode == 37 ||
                currentDevProperties.work_mode == 9
    }

    fun isCleaning():Boolean{
        return currentDevProperties.work_mode == 1 || currentDevProperties.work_mode == 30 ||
                currentDevProperties.work_mode == 81 || currentDevProperties.work_mode == 25 || currentDevProperties.work_mode == 36 ||
                currentDevProperties.work_mode == 7
    }

    /**
     * This list is exactly the isCleaning values plus the isPause values, so it must be edited
     * whenever either of those lists changes.
     */
    fun isWorking():Boolean{
        return currentDevProperties.work_mode == 1 || currentDevProperties.work_mode == 30 ||
                currentDevProperties.work_mode == 81 || currentDevProperties.work_mode == 25 || currentDevProperties.work_mode == 36 ||
                currentDevProperties.work_mode == 7 || currentDevProperties.work_mode == 4 || currentDevProperties.work_mode == 31 ||
                currentDevProperties.work_mode == 82 || currentDevProperties.work_mode == 27 || currentDevProperties.work_mode == 37 ||
                currentDevProperties.work_mode == 9
    }

    /**
     * Some of these values (for example 38 and 47) also fall into getCleanMode groups, so
     * returning home still yields a clean mode.
     */
    fun isGoHome():Boolean{
       return currentDevProperties.work_mode == 5 || currentDevProperties.work_mode == 10 || currentDevProperties.work_mode == 11 ||
                currentDevProperties.work_mode == 12 || currentDevProperties.work_mode == 21 || currentDevProperties.work_mode == 26 ||
                currentDevProperties.work_mode == 32 || currentDevProperties.work_mode == 47 || currentDevProperties.work_mode == 38
    }

    /**
     * For example, work_mode 36 gives 2, work_mode 3 matches no branch and keeps 15, and work_mode
     * 30 with custom_type 1 gives 6 and then 18.
     */
    fun getCleanMode():Int{
        // 由工作模式推出清扫模式，未列出的工作模式取 15
        var mode : Int = 15
        when(currentDevProperties.work_mode) {
            0, 1, 2, 4, 5, 10, 11 -> {
                mode = 15
            }
            7, 9, 12, 13, 14 -> {
                mode = 4
            }
            20, 21, 23 -> {
                mode = 5
            }
            36, 37, 38, 40 -> {
                mode = 2
            }
            25, 26, 27, 29 -> {
                mode = 1
            }
            30, 31, 32, 35 -> {
                mode = 6
            }
            45, 46, 47, 48, 49 -> {
                mode = 7
            }
            81, 82, 83, 84, 85 -> {
                mode = 13
            }
        }
        //自定义模式
        if (mode != 1) {
            // custom_type 1 overrides every result except 1, so work_mode 25 stays 1 even when
            // custom_type is 1.
            when (currentDevProperties.custom_type) {
                1 -> {
                    mode = 18
                }
            }
        }
        return mode
    }

    // Java-style accessors the callers use
    fun isDebug() = isDebug
    fun getHasCheckDeviceUpgrade() = hasCheckDeviceUpgrade
    fun getHasShowQuiet() = hasShowQuiet
    fun getProjectType() = projectType
    fun getTenantId() = tenantId
    fun getUserId() = userId
    fun getProjectName() = projectName
    fun getCurrentRobotInfo() = currentRobotInfo
    fun getCurrentDevProperties() = currentDevProperties
    fun setGetMapAccessUrl(value: GetOSSAccessUrlResp?) { getMapAccessUrl = value }
    fun setGetPlanAccessUrl(value: GetOSSAccessUrlResp?) { getPlanAccessUrl = value }
    fun setGetTempMapAccessUrl(value: GetOSSAccessUrlResp?) { getTempMapAccessUrl = value }
    fun getMaxMapCount() = maxMapCount
    fun getZone() = zone
    /**
     * Because this field is private, Kotlin generates no accessors for it, so the explicit getter
     * and setter are the only way to reach it.
     */
    private var hasShowUpgradeDialog = 0
    fun getHasShowUpgradeDialog() = hasShowUpgradeDialog
    fun setHasShowUpgradeDialog(value: Int) { hasShowUpgradeDialog = value }
    // Property forms the callers use
    @get:JvmName("isIdleValue")
    val isIdle get() = isIdle()
    /**
     * Both property getters are renamed so their JVM names do not clash with the isIdle() and
     * getCleanMode() functions they delegate to.
     */
    @get:JvmName("cleanModeValue")
    val cleanMode get() = getCleanMode()
}
