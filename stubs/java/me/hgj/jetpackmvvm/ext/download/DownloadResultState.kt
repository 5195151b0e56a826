// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.download

import java.io.File

/**
 * State of a download as a LiveData carries it to the screen.
 */
sealed class DownloadResultState {

    object Pending : DownloadResultState()

    data class Progress(val soFarBytes: Long, val totalBytes: Long, val progress: Int) : DownloadResultState()

    /** The file is at [filePath]; [totalSize] defaults to its length. */
    data class Success(val filePath: String, val totalSize: Long = File(filePath).length()) : DownloadResultState()

    object Pause : DownloadResultState()

    data class Error(val errorMsg: String?) : DownloadResultState()
}
