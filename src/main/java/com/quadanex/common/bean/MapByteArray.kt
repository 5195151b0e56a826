package com.quadanex.common.bean

/**
 * A map image in memory for the Glide loader: the map's id (the cache key), its bytes and its size.
 */
data class MapByteArray(
    val mapId: Int,
    val mapData: ByteArray,
    val width: Int,
    val height: Int
)
