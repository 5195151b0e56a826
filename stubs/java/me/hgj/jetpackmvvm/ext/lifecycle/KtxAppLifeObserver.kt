// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.ext.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import me.hgj.jetpackmvvm.callback.livedata.BooleanLiveData

/**
 * Whether the app is in the foreground: true while at least one of its activities is started.
 */
object KtxAppLifeObserver {

    private val foreground = BooleanLiveData()

    private var startedActivities = 0

    private var watched: Application? = null

    fun isForeground(): BooleanLiveData = foreground

    /**
     * Follows the activities of [app]; called once by BaseApp when it is created.
     */
    internal fun watch(app: Application) {
        if (watched === app) return
        watched = app
        startedActivities = 0
        foreground.value = false
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1) foreground.value = true
            }

            // The value turns false as soon as the count reaches 0, so recreating an activity (for
            // example on rotation) briefly reports the app as in the background. The library
            // follows ProcessLifecycleOwner, which waits a short delay before reporting a stop.
            override fun onActivityStopped(activity: Activity) {
                if (startedActivities > 0) startedActivities--
                if (startedActivities == 0) foreground.value = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
