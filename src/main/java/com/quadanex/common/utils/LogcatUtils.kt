/*
 * Dumps this process's logcat into a new file named with the current milliseconds, inside a
 * subfolder of the app log path; getInstance keeps one instance.
 */
package com.quadanex.common.utils

import android.content.Context
import java.io.File

/**
 * 把当前进程的 logcat 写入应用日志目录，随应用日志一起打包上传
 */
class LogcatUtils private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: LogcatUtils? = null

        fun getInstance(context: Context): LogcatUtils =
            instance ?: synchronized(this) {
                instance ?: LogcatUtils(context.applicationContext).also { instance = it }
            }
    }

    fun writeLogToFile() {
        val dir = File(FileLogUtils.getAppLogPath(), Constant.LOG_APP_LOGCATE_FILE_NAME)
        dir.mkdirs()
        val file = File(dir, "logcat_${System.currentTimeMillis()}.log")
        try {
            // -d dumps the buffer and exits rather than streaming, so copyTo reaches the end.
            // --pid limits output to this process, and stderr is merged so logcat errors land in
            // the same file.
            val process = ProcessBuilder("logcat", "-d", "-v", "time", "--pid=${android.os.Process.myPid()}")
                .redirectErrorStream(true).start()
            process.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            // Called after the output is fully read, to reap the process; the exit code is not
            // used.
            process.waitFor()
        } catch (e: Exception) {
            // 无法读取 logcat 时只记录原因
            file.writeText("logcat unavailable: ${e.message}\n")
        }
    }
}
