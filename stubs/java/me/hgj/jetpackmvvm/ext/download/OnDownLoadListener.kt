// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.download

/**
 * Progress of one download; [key] is the tag the download was started with.
 */
interface OnDownLoadListener {

    fun onDownLoadPrepare(key: String)

    fun onDownLoadError(key: String, throwable: Throwable)

    /** Done: the file is at [path] and has [size] bytes. */
    fun onDownLoadSuccess(key: String, path: String, size: Long)

    /** Stopped before the end (cancelled); a later start with reDownload = false resumes it. */
    fun onDownLoadPause(key: String)

    /** [read] of [count] bytes are in ([progress] percent; [count] is -1 when unknown). */
    fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean)
}
