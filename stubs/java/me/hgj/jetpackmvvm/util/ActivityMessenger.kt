// Replacement of the JetpackMvvm library (me.hgj.jetpackmvvm), written from the app's calls.
package me.hgj.jetpackmvvm.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/**
 * Opens activities with extras given as pairs, and receives an activity's result in a callback
 * instead of onActivityResult.
 */
object ActivityMessenger {

    /** Request codes for the results in flight; each start gets its own. */
    private val requestCodes = AtomicInteger(0x100)

    /** Opens [T] from [starter] with [params] as extras (in a new task when [starter] is no activity). */
    inline fun <reified T : Activity> startActivity(starter: Context, vararg params: Pair<String, Any?>) {
        val intent = Intent(starter, T::class.java).putExtras(*params)
        if (starter !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        starter.startActivity(intent)
    }

    /** Opens [T] from the fragment's activity with [params] as extras. */
    inline fun <reified T : Activity> startActivity(starter: Fragment, vararg params: Pair<String, Any?>) {
        starter.startActivity(Intent(starter.requireContext(), T::class.java).putExtras(*params))
    }

    /** Opens [T] with [params] as extras; [callback] gets the Intent it returns (null if none). */
    inline fun <reified T : Activity> startActivityForResult(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) = startActivityForResult(starter, T::class, *params, callback = callback)

    /** Opens [T] from the fragment with [params] as extras; [callback] gets the Intent it returns. */
    inline fun <reified T : Activity> startActivityForResult(
        starter: Fragment,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) = startActivityForResult(starter.requireActivity(), T::class, *params, callback = callback)

    /** Opens [target] with [params] as extras; [callback] gets the Intent it returns (null if none). */
    fun startActivityForResult(
        starter: FragmentActivity,
        target: KClass<out Activity>,
        vararg params: Pair<String, Any?>,
        callback: (Intent?) -> Unit
    ) {
        val ghost = GhostFragment()
        ghost.init(requestCodes.getAndIncrement() and 0xffff, Intent(starter, target.java).putExtras(*params), callback)
        starter.supportFragmentManager.beginTransaction()
            .add(ghost, GhostFragment::class.java.name)
            .commitAllowingStateLoss()
    }
}
