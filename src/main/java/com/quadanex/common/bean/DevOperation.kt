package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 设备控制命令实体类
 * 
 * 设计特点：
 * - 使用Kotlin数据类实现，消除样板代码
 */
data class DevOperation(
    @SerializedName("controlType")
    var controlType: Int = 0,    // 控制类型
    
    @SerializedName("imageId")
    var imageId: Int? = null,    // 图片ID
    
    @SerializedName("data")
    var name: String = "robot"    // 控制数据，默认为"robot"
)
