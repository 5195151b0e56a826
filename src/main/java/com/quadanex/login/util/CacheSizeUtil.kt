/*
 * getTotalCacheSize walks both cache directories adding file lengths and formats the total;
 * clearAllCache deletes each directory's children but keeps the directories themselves.
 */
package com.quadanex.login.util

import android.content.Context
import java.io.File

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理
 */
object CacheSizeUtil {

    fun getTotalCacheSize(context: Context): String {
        val size = cacheDirs(context).sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        return formatSize(size)
    }

    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /**
     * 0 字节显示为 "0B"，其余按 KB、MB、GB 保留两位小数
     */
    fun formatSize(size: Long): String {
        // Example: 1536 divides once to 1.5, giving 1.50KB; 1023 stays 1023B; sizes past a GB stay
        // in GB. The decimal mark follows the default locale.
        if (size <= 0) return "0B"
        val units = arrayOf("B", "KB", "MB", "GB")
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "${size}B" else String.format("%.2f%s", value, units[unit])
    }
}
