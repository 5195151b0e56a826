package com.quadanex.common.app.model

import android.util.Log

import com.quadanex.common.utils.FileU

import java.io.File
import java.io.FileInputStream

import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener

import timber.log.Timber

import unnamed.DownLoadManager

/**
 * Downloads the file at url into the map/history folder under FileTool.basePath, then posts its
 * full contents to downloadForByteArrayLiveData. A failure is only logged, so observers of that
 * LiveData get nothing.
 */
suspend fun FileManagerVM.downloadFromAWSRecord(url: String) {


    DownLoadManager.downLoad(
        "Aws下载", url,
        "${FileTool.basePath}/map/history",
        "record", true, object : OnDownLoadListener {
            override fun onDownLoadPrepare(key: String) {
                Timber.d("downloadFromAWS准备下载onDownLoadPrepare $key")
            }

            override fun onDownLoadError(key: String, e: Throwable) {
                //下载出错了
                Timber.d("downloadFromAWS下载出错了 $key  $e")
            }

            override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                //下载完毕，做一些事
                Timber.d("downloadFromAWS下载成功 $key  $path   $size")
                Log.d("AwsSDK", "downloadFromAWS: 下载完成了")
                // Reads the whole downloaded file into memory, so the posted array is as large as
                // the file.
                var file = File(path)
                var inputStream = FileInputStream(file)
                var inputStreamToByte = FileU.getInputStreamToByte(inputStream)
                Log.d("AwsSDK", "onSuccess: downloadFromAWS： ${inputStreamToByte.size}")
                // postValue works from any thread. If several posts land before the main thread
                // runs, observers see only the latest array.
                downloadForByteArrayLiveData.postValue(inputStreamToByte)
            }

            override fun onDownLoadPause(key: String) {
                //下载暂停了
                Timber.d("downloadFromAWS下载暂停 $key  ")
            }

            override fun onUpdate(
                key: String,
                progress: Int,
                read: Long,
                count: Long,
                done: Boolean
            ) {
                //下载中--progress 当前进度---read 已经读取大小  count 总进度
                Timber.d("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$count")
            }
        })
}
