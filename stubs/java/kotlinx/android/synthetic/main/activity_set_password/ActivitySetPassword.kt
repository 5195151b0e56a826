// What the kotlin-android-extensions plugin makes of layout/activity_set_password.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_set_password

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Every read calls findViewById again rather than using the plugin's view cache; the Fragment
 * getters throw through requireView() when the fragment has no view, where the plugin's getters
 * give null.
 */
val Activity.ed_set_password: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.ed_set_password)
val Fragment.ed_set_password: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.ed_set_password)
val Activity.iv_pwd_reset: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pwd_reset)
val Fragment.iv_pwd_reset: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_pwd_reset)
val Activity.iv_reset_is_show_pwd: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_reset_is_show_pwd)
val Fragment.iv_reset_is_show_pwd: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_reset_is_show_pwd)
val Activity.ed_set_confirm_pwd: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.ed_set_confirm_pwd)
val Fragment.ed_set_confirm_pwd: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.ed_set_confirm_pwd)
val Activity.iv_pwd_reset_again: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_pwd_reset_again)
val Fragment.iv_pwd_reset_again: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_pwd_reset_again)
val Activity.iv_reset_is_show_confirm_pwd: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_reset_is_show_confirm_pwd)
val Fragment.iv_reset_is_show_confirm_pwd: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_reset_is_show_confirm_pwd)
val Activity.tv_set_password_tip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_set_password_tip)
val Fragment.tv_set_password_tip: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_set_password_tip)
val Activity.btn_register: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_register)
val Fragment.btn_register: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btn_register)
