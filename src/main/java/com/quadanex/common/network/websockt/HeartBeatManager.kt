/*
 * Keeps two repeating WebSocket messages going while WebSocketManager reports the connection as
 * Open: a plain heart-beat every 30 seconds, and a lock-device transmit request for
 * currentDeviceId every 60 seconds. Each loop runs in a GlobalScope coroutine on Dispatchers.IO.
 * Each loop's Job is kept in a nullable field, which stops a second copy of that loop from
 * starting. The stop methods cancel the jobs and clear them, so a later start call can launch a
 * new loop.
 */
package com.quadanex.common.network.websockt

import com.google.gson.Gson
import com.quadanex.common.bean.RobotCMDReq
import com.quadanex.common.bean.WebSocketRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HeartBeatManager {
    private const val HEART_BEAT_INTERVAL = 30 * 1000L
    /**
     * Non-null from the start of the heart-beat loop until a stop call, even after the loop has
     * ended by itself.
     */
    private var heartBeatJob: Job? = null
    private const val DEVICE_HEART_BEAT_INTERVAL = 60 * 1000L//60秒
    private var deviceHeartBeatJob: Job? = null
    /**
     * Target of the lock-device message, where 0 means none. The loop reads this value on every
     * send, so changing it redirects the messages that follow.
     */
    var currentDeviceId = 0

    fun startHeartBeat() {
        // If the loop ended by itself, its Job is still set here, so stopHeartBeat must run before
        // a new loop can start.
        if (heartBeatJob == null) {
            heartBeatJob = GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    while (true) {
                        // The status is checked before each send, so the first heart-beat goes out
                        // at once, and the loop ends at the first wake-up after the connection
                        // leaves Open.
                        if (WebSocketManager.status != WSConnStatus.Open) {
                            break
                        }
                        WebSocketManager.send(WebSocketRequest<String>(service = HEART_BEAT, content = null))
                        delay(HEART_BEAT_INTERVAL)
                    }
                }
            }
        }
    }

    /**
     * 发送绑定锁设备心跳
     */
    fun startDeviceHeartBeat() {
        // Needs both no running device loop and a device id that is not 0; otherwise nothing is
        // started.
        if (deviceHeartBeatJob == null && currentDeviceId != 0) {
            deviceHeartBeatJob = GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    if (WebSocketManager.status != WSConnStatus.Open) {
                        return@withContext
                    }
                    // Unlike the plain heart-beat, the first lock message goes out only after a
                    // full 60-second wait.
                    delay(DEVICE_HEART_BEAT_INTERVAL)
                    while (true) {
                        WebSocketManager.send(
                            WebSocketRequest(
                                service = TRANSMIT_REQ,
                                method = "POST",
                                content = Gson().toJson(
                                    RobotCMDReq(
                                        control = "lock_device",
                                        targets = listOf(currentDeviceId),
                                        sendData = RobotCMDReq.BaseSendData(control = "lock_device")
                                    )
                                )
                            )
                        )
                        // The status is checked after the send, so a send is still attempted if
                        // the connection closed during the delay; the loop stops right after that.
                        if (WebSocketManager.status != WSConnStatus.Open) {
                            break
                        }
                        delay(DEVICE_HEART_BEAT_INTERVAL)
                    }
                }
            }
        }
    }

    fun stopDeviceHeartBeat() {
        deviceHeartBeatJob?.cancel()
        deviceHeartBeatJob = null
    }

    fun stopHeartBeat() {
        heartBeatJob?.cancel()
        heartBeatJob = null
        // stopHeartBeat also ends the device loop.
        deviceHeartBeatJob?.cancel()
        deviceHeartBeatJob = null
    }
}
