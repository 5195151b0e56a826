/*
 * fresh rewrites the app's process-wide statics by reflection, so one test's Application and
 * objects do not reach the next; IotApp.instance must already be this test's Application when it
 * is called.
 */
package com.quadanex.rcvhome

import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * Robolectric gives each test a new Application in the same JVM, where a phone starts a new process: the app's
 * process-wide state that outlives it is pointed at this test's Application (the top-level eventViewModel the MQTT
 * parser posts to, which screens read from their Application); the previous test's MQTT client and the loading dialog
 * the screens share (built on a screen of the previous test, if it ended while loading) are dropped.
 */
object TestProcess {
    fun fresh() {
        // eventViewModel is a top-level by-lazy property; writing its delegate's _value swaps the
        // held EventViewModel for this Application's without running the initializer.
        val lazy = Class.forName("com.quadanex.common.IotAppKt").getDeclaredField("eventViewModel\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java])
        // runCatching keeps a failing unregister or close from stopping the reset.
        MqttManager.mMqttClient?.let { c -> runCatching { c.unregisterResources(); c.close() } }
        MqttManager.mMqttClient = null
        Class.forName("com.quadanex.res.ext.LoadingDialogExtKt").getDeclaredField("loadingDialog").apply { isAccessible = true }.set(null, null)
    }
}
