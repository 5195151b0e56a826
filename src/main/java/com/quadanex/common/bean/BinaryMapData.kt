/*
 * Holds one binary map packet's id, number, type and payload, growing the payload as later chunks
 * arrive and comparing instances by array contents rather than by reference.
 */
package com.quadanex.common.bean

import com.quadanex.common.device.robot.RobotMapDataType

data class BinaryMapData(
    val packId: Int,
    val packNO: Byte,
    val mapDataType: RobotMapDataType,
    var mapDataByteArray: ByteArray
) {
    /**
     * Replaces the payload with a fresh array of the combined size; e.g. 10 stored bytes plus 4
     * new gives 14, with content written from index 10. Each call copies everything already held.
     */
    fun appendMapData(content: ByteArray) {
        val originalMapData = mapDataByteArray
        val newMapData = ByteArray(mapDataByteArray.size + content.size)
        originalMapData.copyInto(newMapData, 0)
        content.copyInto(newMapData, originalMapData.size)
        mapDataByteArray = newMapData
    }

    override fun toString(): String {
        return "BinaryMapData(packId=$packId, packNO=$packNO, mapDataType=$mapDataType, mapDataByteArray=${mapDataByteArray.contentToString()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BinaryMapData

        if (packId != other.packId) return false
        if (packNO != other.packNO) return false
        if (mapDataType != other.mapDataType) return false
        // contentEquals compares element by element, where a data class's generated equals would
        // compare array references.
        if (!mapDataByteArray.contentEquals(other.mapDataByteArray)) return false

        return true
    }

    /**
     * The result depends on the current payload, so appending after storing an instance in a
     * hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = packId
        result = 31 * result + packNO
        result = 31 * result + mapDataType.hashCode()
        result = 31 * result + mapDataByteArray.contentHashCode()
        return result
    }

}
