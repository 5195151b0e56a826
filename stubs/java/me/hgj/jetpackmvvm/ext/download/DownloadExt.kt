// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.download

import androidx.lifecycle.MutableLiveData

/**
 * A download listener that posts each step of the download to [downloadResultState].
 */
fun downLoadExt(downloadResultState: MutableLiveData<DownloadResultState>): OnDownLoadListener =
    object : OnDownLoadListener {
        override fun onDownLoadPrepare(key: String) {
            downloadResultState.postValue(DownloadResultState.Pending)
        }

        override fun onDownLoadError(key: String, throwable: Throwable) {
            downloadResultState.postValue(DownloadResultState.Error(throwable.message ?: throwable.toString()))
        }

        override fun onDownLoadSuccess(key: String, path: String, size: Long) {
            downloadResultState.postValue(DownloadResultState.Success(path, size))
        }

        override fun onDownLoadPause(key: String) {
            downloadResultState.postValue(DownloadResultState.Pause)
        }

        override fun onUpdate(key: String, progress: Int, read: Long, count: Long, done: Boolean) {
            downloadResultState.postValue(DownloadResultState.Progress(read, count, progress))
        }
    }
