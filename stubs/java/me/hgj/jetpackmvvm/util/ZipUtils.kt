// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.util

import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * Packs the file or the whole directory tree at [srcPath] into the zip file [zipPath]
     * (created or replaced). Entries are named relative to the source's parent, so a directory
     * keeps its own name as the top folder.
     */
    fun zipFile(srcPath: String, zipPath: String) {
        val source = File(srcPath)
        if (!source.exists()) throw FileNotFoundException(srcPath)
        val zip = File(zipPath)
        zip.parentFile?.mkdirs()
        ZipOutputStream(zip.outputStream().buffered()).use { out ->
            addEntry(out, source, source.name)
        }
    }

    private fun addEntry(out: ZipOutputStream, file: File, name: String) {
        if (file.isDirectory) {
            val children = file.listFiles().orEmpty().sortedBy { it.name }
            if (children.isEmpty()) {
                out.putNextEntry(ZipEntry("$name/"))
                out.closeEntry()
            }
            children.forEach { addEntry(out, it, "$name/${it.name}") }
        } else {
            out.putNextEntry(ZipEntry(name).apply { time = file.lastModified() })
            file.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
