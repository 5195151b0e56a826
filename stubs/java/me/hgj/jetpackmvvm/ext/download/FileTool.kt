// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.download

import me.hgj.jetpackmvvm.base.appContext

object FileTool {

    /**
     * Folder for downloaded files: the app's own external files folder ("download" in it), or its
     * internal files folder when there is no external storage.
     */
    val basePath: String
        get() {
            val root = appContext.getExternalFilesDir(null) ?: appContext.filesDir
            return java.io.File(root, "download").apply { mkdirs() }.absolutePath
        }
}
