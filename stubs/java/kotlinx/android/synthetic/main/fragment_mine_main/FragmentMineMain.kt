// What the kotlin-android-extensions plugin makes of layout/fragment_mine_main.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.fragment_mine_main

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * No view cache is kept, so each read searches with findViewById where the plugin reuses a cached
 * view; the Fragment getters also throw via requireView() without a view, unlike the plugin's
 * null.
 */
val Activity.tv_mine_user_account: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_user_account)
val Fragment.tv_mine_user_account: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_user_account)
val Activity.cb_mine_is_show: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.cb_mine_is_show)
val Fragment.cb_mine_is_show: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.cb_mine_is_show)
val Activity.tv_mine_share: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_share)
val Fragment.tv_mine_share: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_share)
val Activity.tv_mine_modify_password: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_modify_password)
val Fragment.tv_mine_modify_password: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_modify_password)
val Activity.tv_mine_privacy_security: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_privacy_security)
val Fragment.tv_mine_privacy_security: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_privacy_security)
val Activity.tv_mine_helps: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_helps)
val Fragment.tv_mine_helps: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_helps)
val Activity.tv_mine_about: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_about)
val Fragment.tv_mine_about: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_about)
val Activity.tv_mine_exit_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_exit_login)
val Fragment.tv_mine_exit_login: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_exit_login)
val Activity.tv_mine_delete_account: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_mine_delete_account)
val Fragment.tv_mine_delete_account: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_mine_delete_account)
