// Replacement of the JetpackMvvm library's download manager, written from the app's calls.
package me.hgj.jetpackmvvm.ext.download

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a URL into a file and reports prepare, progress, success, pause (cancelled) or error
 * to a listener, on the IO thread the download runs on.
 */
object DownLoadManager {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Downloads [url] to [savePath]/[saveName]. With [reDownload] an existing file is replaced;
     * without it a partly downloaded file is continued from where it ended (when the server
     * supports ranges) and a complete one is reported as done.
     */
    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean = false,
        loadListener: OnDownLoadListener
    ) = withContext(Dispatchers.IO) {
        loadListener.onDownLoadPrepare(tag)
        val file = File(savePath, saveName)
        try {
            file.parentFile?.mkdirs()
            if (reDownload && file.exists()) file.delete()
            val have = if (file.exists()) file.length() else 0L
            val request = Request.Builder().url(url).apply {
                if (have > 0) header("Range", "bytes=$have-")
            }.build()
            val call = client.newCall(request)
            call.execute().use { response ->
                if (response.code == 416 && have > 0) {
                    // The file already holds everything the server has.
                    loadListener.onUpdate(tag, 100, have, have, true)
                    loadListener.onDownLoadSuccess(tag, file.absolutePath, have)
                    return@withContext
                }
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("empty body for $url")
                val append = response.code == 206
                val start = if (append) have else 0L
                val total = if (body.contentLength() >= 0) start + body.contentLength() else -1L
                var read = start
                var lastProgress = -1
                body.byteStream().use { input ->
                    FileOutputStream(file, append).use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val progress = if (total > 0) (read * 100 / total).toInt() else 0
                            if (progress != lastProgress) {
                                lastProgress = progress
                                loadListener.onUpdate(tag, progress, read, total, false)
                            }
                        }
                    }
                }
                loadListener.onUpdate(tag, 100, read, if (total > 0) total else read, true)
                loadListener.onDownLoadSuccess(tag, file.absolutePath, file.length())
            }
        } catch (e: CancellationException) {
            loadListener.onDownLoadPause(tag)
            throw e
        } catch (e: Throwable) {
            loadListener.onDownLoadError(tag, e)
        }
    }
}
