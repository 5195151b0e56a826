/*
 * Runs an endless background loop that, every minute and only while a network is available, reads
 * every device log stored in the local database and uploads them one at a time through the common
 * API service. A log is deleted locally only after the server answers with a true result, so
 * failed or rejected uploads stay stored and are retried on the next pass. All work runs on the IO
 * dispatcher inside GlobalScope, and each call to startUploadLog starts another independent loop.
 */
package com.quadanex.common.device

import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.database.AppDatabase
import com.quadanex.common.network.http.HttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.network.NetworkUtil

object DeviceLogUploadManager {
    /**
     * The 60,000 ms wait starts only after a whole pass ends, so the time between passes is the
     * pass duration plus one minute.
     */
    private const val LOG_INTERVAL = 60 * 1000L

    private val db = AppDatabase.getDataBase()
    private val commonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    /**
     * No Job is returned to the caller and the loop has no exit condition, so it ends only if its
     * coroutine is cancelled.
     */
    fun startUploadLog() {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                while (true) {
                    // When offline, the whole pass is skipped and the loop simply waits the full
                    // interval again.
                    if (NetworkUtil.isNetworkAvailable(appContext)) {

                        // The async is awaited at once, so the database read runs before any
                        // upload starts.
                        val deviceLogListDef = async {
                            db.deviceLogDao().getAllLog()
                        }
                        val deviceLogList = deviceLogListDef.await()
                        deviceLogList.forEach { deviceLog ->
                            val uploadLogDef = async {
                                try {
                                    commonApiService.uploadLog(deviceLog)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    // Any other failure becomes null, which leaves the log stored
                                    // for the next pass.
                                    null
                                }
                            }
                            val uploadLogResult = uploadLogDef.await()
                            // Only logs the server accepted are removed from the local store
                            if (uploadLogResult?.result == true) {
                                db.deviceLogDao().deleteLogById(deviceLog.uid)
                            }

                        }
                    }

                    delay(LOG_INTERVAL)

                }

            }

        }
    }

}
