// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import me.hgj.jetpackmvvm.ext.lifecycle.KtxAppLifeObserver

/**
 * The running application, set when [BaseApp] is created.
 */
private var currentApp: Application? = null

/**
 * The application as a context, for code that has no context of its own. It is set in
 * [BaseApp.onCreate]; reading it earlier throws.
 */
@get:JvmName("appContextProperty")
val appContext: Application
    get() = currentApp ?: throw IllegalStateException("appContext is read before the BaseApp was created")

/**
 * The same application as [appContext], for the callers that ask for it as a function.
 */
fun getAppContext(): Application = appContext

/**
 * Application base: keeps the application-wide view models (one store for the whole process) and
 * publishes the application as [appContext].
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        currentApp = this
        KtxAppLifeObserver.watch(this)
    }

    /**
     * Provider of the view models shared by every screen, e.g. the app's AppViewModel and
     * EventViewModel; each class is created once and lives as long as the process.
     */
    fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))

    /** [getAppViewModelProvider] for the callers that read it as a property. */
    @get:JvmName("appViewModelProvider")
    val appViewModelProvider: ViewModelProvider
        get() = getAppViewModelProvider()

    /**
     * Name of the process this code runs in (the package name in the app's main process, e.g.
     * "com.example:push" in another one).
     */
    fun getCurrentPidName(): String {
        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName?.let { return it }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        return try {
            File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }.ifEmpty { packageName }
        } catch (e: Exception) {
            packageName
        }
    }
}
