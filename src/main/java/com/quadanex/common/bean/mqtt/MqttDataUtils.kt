/*
 * Fills a DevUploadProperties object by reflection: its Kotlin property names are collected,
 * matched against each entry's prop, and the matching code is written into the same-named field.
 */
package com.quadanex.common.bean.mqtt

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

object MqttDataUtils {

    fun getDevUploadProPList(data: Any): ArrayList<String> {
        val des = data::class
        val list = arrayListOf<String>()
        des.memberProperties.forEach {
            it.isAccessible = true
            list.add(it.name)}
        return list
    }

    fun getDevUploadProP(list: List<DevPropertyValue>): DevUploadProperties {
        val data = DevUploadProperties()
        val uploadProPList = getDevUploadProPList(data)
        for (i in 0 until uploadProPList.size) {
            for (j in 0 until list.size) {
                // When several entries share a prop, the last one wins, since each match
                // overwrites the field.
                if (uploadProPList[i] == list[j].prop) {
                    setFieldValueByName(data,  uploadProPList[i], list[j].code)
                }
            }
        }
        return data
    }


    private fun setFieldValueByName(obj: Any, fieldName: String, value: Any?) {
        try {
            val field = obj.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            field[obj] = value
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
