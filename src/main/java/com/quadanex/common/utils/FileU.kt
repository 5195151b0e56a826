/*
 * File helpers: a recursive collector writing into one shared list, a total-size walk, a recursive
 * delete, and a stream-to-bytes copy.
 */
package com.quadanex.common.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream

object FileU {

    /**
     * Lives as long as the object and is shared by the recursive getFiles calls, which add into
     * it.
     */
    private val fileList = mutableListOf<File>()

    fun clearFileList() {
        fileList.clear()
    }

    /**
     * 递归收集目录下的文件，累加在同一个列表中（调用前先 clearFileList），返回当时列表的副本
     */
    fun getFiles(path: String): MutableList<File> {
        // listFiles gives null for a missing path or a plain file, so such a path adds nothing.
        File(path).listFiles()?.forEach {
            if (it.isDirectory) getFiles(it.path) else fileList.add(it)
        }
        // A copy, so later calls do not change a list already returned; the copies made by the
        // recursive calls are discarded.
        return ArrayList(fileList)
    }

    /**
     * 文件或目录的总字节数
     */
    fun getFileLength(path: String): Long =
        File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * False if any entry could not be deleted; in that case some files may already be gone.
     */
    fun deleteDir(path: String): Boolean = File(path).deleteRecursively()

    fun getInputStreamToByte(inputStream: InputStream?): ByteArray {
        val out = ByteArrayOutputStream()
        // use closes the stream after copying; a null stream gives an empty array.
        inputStream?.use { it.copyTo(out) }
        return out.toByteArray()
    }
}
