/*
 * Receives Firebase Cloud Messaging callbacks, passes each one to the base service first, and then
 * writes only a debug log line, leaving the new token value out of the log.
 */
package com.quadanex.rcvhome.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class FCMReceiveService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d("FCM 接收 $message")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("FCM 接收 token")
    }
}
