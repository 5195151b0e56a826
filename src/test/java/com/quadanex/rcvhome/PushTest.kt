/*
 * Checks that the manifest routes Firebase's messaging event to FCMReceiveService, and that the
 * service, fed a new token and a data message directly, logs both under its tag while no log line
 * anywhere holds the token's text.
 */
package com.quadanex.rcvhome

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.quadanex.rcvhome.push.FCMReceiveService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/** Firebase hands messages and new tokens to the app's messaging service, which only logs them. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun messagingServiceLogsMessagesButNotTheToken() {
        val app = RuntimeEnvironment.getApplication()
        // Firebase finds the service by its intent filter
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(FCMReceiveService::class.java.name, found.single().serviceInfo.name)

        // Without a planted tree Timber drops every call, so ShadowLog would record nothing from
        // the service.
        Timber.plant(Timber.DebugTree())                                              // as DebugApp plants it
        val service = Robolectric.setupService(FCMReceiveService::class.java)
        service.onNewToken("token-7f21-secret")
        service.onMessageReceived(RemoteMessage.Builder("1234@fcm.googleapis.com").setMessageId("m-1").addData("title", "Cleaning done").build())

        val logs = ShadowLog.getLogsForTag("FCMReceiveService").map { it.msg }
        // Matched by prefix because the rest of the line is the message's toString after its class
        // name; the list of lines is the failure text.
        assertTrue(logs.toString(), logs.any { it.startsWith("FCM 接收 com.google.firebase.messaging.RemoteMessage") })
        assertTrue(logs.contains("FCM 接收 token"))
        // Searches the logs of every tag, not only the service's.
        assertTrue(ShadowLog.getLogs().none { "token-7f21-secret" in it.msg })
    }

    @After
    fun down() {
        Timber.uprootAll()
    }
}
