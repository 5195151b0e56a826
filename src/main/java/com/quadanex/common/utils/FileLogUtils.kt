/*
 * Keeps the app's log files in private directories. It resolves five folders once, appends
 * debug-only crash and configuration entries under the app log folder, zips that folder for
 * upload, and deletes MQTT logs older than three days. The write methods build a file name from a
 * DateUtils stamp, make its folder with makeFilePath and hand the text to writeLogToFile.
 * writeLogToFile appends under the object's lock and restarts oversized files.
 * getAppZipLogFilePath and deleteExpiredMqttLog list folders through FileU, calling
 * FileU.clearFileList() before each FileU.getFiles().
 */
package com.quadanex.common.utils

import android.content.Context
import android.util.Log

import com.quadanex.common.IotApp
import com.quadanex.common.R
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.device.IotBase

import java.io.File
import java.io.RandomAccessFile

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.util.ZipUtils

object FileLogUtils {
    private val eventViewModel : EventViewModel by lazy { IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java] }
    private val appLogPath: String
    private val deviceLogPath: String
    private val uploadAppLogPath: String
    private val moveDevLogPath: String //需要zip 的dev log
    private val uploadDevLogPath: String //zip 以后 需要上传的log

    /**
     * Context.getDir creates each folder when missing and returns it, so the paths point at
     * existing folders once the object is first used. appContext must be ready before any member
     * is touched.
     */
    init {
        appLogPath = appContext.getDir(Constant.APP_LOG, Context.MODE_PRIVATE).absolutePath
        deviceLogPath = appContext.getDir(Constant.DEVICE_LOG, Context.MODE_PRIVATE).absolutePath
        uploadAppLogPath = appContext.getDir(Constant.LOG_ZIP_APP_FILE_NAME, Context.MODE_PRIVATE).absolutePath
        moveDevLogPath = appContext.getDir(Constant.LOG_MOVE_ZIP_DEV_FILE_NAME, Context.MODE_PRIVATE).absolutePath
        uploadDevLogPath = appContext.getDir(Constant.LOG_UPLOAD_ZIP_DEV_FILE_NAME, Context.MODE_PRIVATE).absolutePath

    }

    fun getAppLogPath():String{
        return appLogPath
    }

    fun getDeviceLogPath():String{
        return deviceLogPath
    }

    fun getUploadAppLogPath():String{
        return uploadAppLogPath
    }

    fun getMoveDevLogPath():String{
        return moveDevLogPath
    }

    fun getUploadDevLogPath():String{
        return uploadDevLogPath
    }


    //<editor-fold desc="文件读写">
    /**
     * 这个方法用来创建指定的文件夹与文件;
     *
     * @param filePath   文件夹路径
     * @param fileName   文件名称
     * @return 文件;
     */
    fun makeFilePath(filePath: String, fileName: String): File {
        // Creates only the last folder level (mkdir, not mkdirs) and then the file if absent.
        // Errors are printed and the File is still returned, so it may not exist yet;
        // writeLogToFile handles that by creating it again.
        val file: File
        makeRootDirectory(filePath)
        file = File("$filePath/$fileName")
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file
    }


    private fun makeRootDirectory(filePath: String) {
        try {
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdir()
            }
        } catch (e: Exception) {
            Log.i("TestFile:", "" + e.message)
        }
    }

    /**
     * 日志输出类型判断
     * @param exceptionStr 异常记录
     */
    fun writeCrashLog(exceptionStr: String){
        // Runs only when IotBase.isDebug is set. The file name has a per-second stamp, so each
        // crash normally lands in its own file. Type 1 lets writeLogToFile restart the file past
        // 10 MiB.
        if (IotBase.isDebug){
            File(appLogPath, Constant.LOG_CRASH_FILE_NAME).mkdir()
            val filePath = File(appLogPath, Constant.LOG_CRASH_FILE_NAME).path
            val fileName = "crash_log_${DateUtils.getTime()}.log"
            val file: File = makeFilePath(filePath, fileName);
            writeLogToFile(exceptionStr,file,1);
        }
    }

    //APP config 日志记录
    fun writeDeviceConfigLog(appRunStr: String){
        // One file per day collects every config entry, each line prefixed with a millisecond
        // stamp and ended with a newline. Type 2 keeps the 10 MiB restart.
        if (IotBase.isDebug){
            File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).mkdir()
            val filePath = File(appLogPath, Constant.LOG_APP_CONFIG_FILE_NAME).path
            val fileName = "app_config_log_${DateUtils.getTimeOfMYD()}.log"
            LogUtilsRobot.d("writeDeviceConfigLog  $filePath")
            val file: File = makeFilePath(filePath, fileName);
            val mStrContent = DateUtils.getTimeOfMill()+"--->" + appRunStr + "\n"
            writeLogToFile(mStrContent,file,2);
        }
    }


    /**
     * 控制方法是否可以同时被一个线程访问
     * 试用于多线程对于资源的抢占，如：线程A正在写入，线程B准备就绪开始写入时会出对方刚写入的随意。针对这种情况，可以使用synchronized控制方法
     * @param   strContent  写入的内容
     * @param   file    写入文件的路径
     */
    @Synchronized
    fun writeLogToFile(strContent: String,file: File, type:Int){
        // The object's lock serialises appends from all threads, so entries do not interleave. A
        // file over 10,485,760 bytes is deleted and started again only when type is below 3;
        // higher types grow without limit. mkdirs creates any missing parent folders.
        try {
            if (file.exists()) {
                //文件超过10M时删除
                if (file.length() > 10 * 1024 * 1024 && type < 3){
                    file.delete()
                }
            }
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            // Mode "rwd" writes content synchronously to storage. Seeking to the current length
            // appends, and Kotlin's toByteArray() encodes in UTF-8.
            val raf = RandomAccessFile(file, "rwd")
            raf.seek(file.length())
            raf.write(strContent.toByteArray())
            raf.close()
        } catch (e: Exception) {
            Log.e("TestFile", "Error on write File:" + e.message)
        }
    }


    //</editor-fold>

    // 打包应用日志，返回zip文件路径
    fun getAppZipLogFilePath(): String {
        // Lists the logcat, config and crash folders, creating each first so the listing has a
        // folder to read. The whole app log folder is zipped only when at least one of them holds
        // files.
        File(appLogPath,Constant.LOG_APP_LOGCATE_FILE_NAME).mkdir()
        val filePathLog = File(appLogPath,Constant.LOG_APP_LOGCATE_FILE_NAME).path
        FileU.clearFileList()
        val fileListLog = FileU.getFiles(filePathLog)

        File(appLogPath,Constant.LOG_APP_CONFIG_FILE_NAME).mkdir()
        val filePathAppConfig = File(appLogPath,Constant.LOG_APP_CONFIG_FILE_NAME).path
        FileU.clearFileList()
        val fileListAppConfig = FileU.getFiles(filePathAppConfig)

        File(appLogPath,Constant.LOG_CRASH_FILE_NAME).mkdir()
        val filePathCrash = File(appLogPath,Constant.LOG_CRASH_FILE_NAME).path
        FileU.clearFileList()
        val fileListCrash = FileU.getFiles(filePathCrash)

        val sizeKbLong = FileU.getFileLength(appLogPath)
        Log.i("info","FileLogPath2: ---->$sizeKbLong")
        if (fileListLog.size > 0 || fileListCrash.size > 0 || fileListAppConfig.size >0 ) {
            // The name combines the app name, the user id ("0" when there is no user) and a
            // per-second stamp, so repeated zips in one second share a name.
            val fileName = "${appContext.getString(R.string.app_name)}_${CacheUtil.user?.userId ?: "0"}_${DateUtils.getTime()}.zip"
            val outPutAppZipPath = appContext.getDir(Constant.LOG_ZIP_APP_FILE_NAME, Context.MODE_PRIVATE).absolutePath
            val saveAppZipLogPath = File(outPutAppZipPath, fileName).path
            // All of appLogPath is zipped, including any folder besides the three checked.
            ZipUtils.zipFile(appLogPath, saveAppZipLogPath)
            return saveAppZipLogPath
        }
        // With nothing to zip, an empty string is returned instead of a path.
        return "";
    }

     fun deleteExpiredMqttLog(){
         // deviceLogDir and deviceLogPath come from the same getDir call, so the folder made here
         // is the one listed next.
         val deviceLogDir = appContext.getDir(Constant.DEVICE_LOG, Context.MODE_PRIVATE).absolutePath
         File(deviceLogDir,Constant.LOG_MQTT_FILE_NAME).mkdir()
         val filePathLog = File(deviceLogPath,Constant.LOG_MQTT_FILE_NAME).path
         FileU.clearFileList()
         val fileListLogs = FileU.getFiles(filePathLog)
         //移除 三天之前的Mqtt Log
         if (fileListLogs.size > 0){
             val expiredLogs = mutableListOf<File>()
             fileListLogs.forEachIndexed{ index , file ->
                 val dataLongTime = file.name.substringAfter("mqtt_log_",file.name).substringBefore(".log")
                 val longTime = DateUtils.convertTimeToLongForDay(dataLongTime)
                 // A name that does not parse yields 0, so its age exceeds the limit and the file
                 // is deleted. The limit is 259,200,000 ms measured from local midnight of the
                 // named day, so a file goes once more than three full days have passed since that
                 // day began.
                 if (System.currentTimeMillis() - longTime > 3 * 24 * 3_600_000){
                     expiredLogs.add(fileListLogs[index])
                 }
             }
             if (expiredLogs.size > 0){
                 expiredLogs.forEachIndexed{ index2 , file2 ->
                     file2.delete()
                 }
             }

         }


     }


    fun writeMqttLog(mqttStr:String,deviceId: String){
    }
    fun writeHttpData(requestLogData:String){
    }



    fun writeAppRunLog(appRunStr: String) {
    }

}
