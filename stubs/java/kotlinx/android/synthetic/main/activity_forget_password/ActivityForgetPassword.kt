// What the kotlin-android-extensions plugin makes of layout/activity_forget_password.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_forget_password

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

val Activity.ed_forget_account: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.ed_forget_account)
/**
 * With no fragment view, requireView() throws IllegalStateException here; the plugin's synthetic
 * property returns null instead.
 */
val Fragment.ed_forget_account: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.ed_forget_account)
val Activity.iv_empty_reset_pwd: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_empty_reset_pwd)
val Fragment.iv_empty_reset_pwd: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_empty_reset_pwd)
val Activity.ed_forget_code: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.ed_forget_code)
val Fragment.ed_forget_code: android.widget.EditText get() = requireView().findViewById<android.widget.EditText>(R.id.ed_forget_code)
val Activity.btn_forget_get_code: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_forget_get_code)
val Fragment.btn_forget_get_code: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btn_forget_get_code)
val Activity.btn_forget_next: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_forget_next)
val Fragment.btn_forget_next: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btn_forget_next)
