// What the kotlin-android-extensions plugin makes of layout/activity_login.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Each getter searches the view tree on every access; the kotlin-android-extensions plugin instead
 * keeps found views in a per-activity or per-fragment cache and searches only on the first read.
 */
val Activity.tv_server_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_server_login)
/**
 * The Fragment getters go through requireView(), so reading one before onCreateView or after the
 * view is destroyed throws here, where the plugin's getter returns null.
 */
val Fragment.tv_server_login: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_server_login)
val Activity.et_account_login: androidx.appcompat.widget.AppCompatEditText get() = findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_account_login)
val Fragment.et_account_login: androidx.appcompat.widget.AppCompatEditText get() = requireView().findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_account_login)
val Activity.iv_empty_account_login: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_empty_account_login)
val Fragment.iv_empty_account_login: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_empty_account_login)
val Activity.et_pwd_login: androidx.appcompat.widget.AppCompatEditText get() = findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_pwd_login)
val Fragment.et_pwd_login: androidx.appcompat.widget.AppCompatEditText get() = requireView().findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.et_pwd_login)
val Activity.iv_hide_pwd_login: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_hide_pwd_login)
val Fragment.iv_hide_pwd_login: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_hide_pwd_login)
val Activity.iv_login_is_show_pwd: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_login_is_show_pwd)
val Fragment.iv_login_is_show_pwd: android.widget.ImageView get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_login_is_show_pwd)
val Activity.tv_login_password_tip: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_login_password_tip)
val Fragment.tv_login_password_tip: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_login_password_tip)
val Activity.btn_login: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_login)
val Fragment.btn_login: android.widget.Button get() = requireView().findViewById<android.widget.Button>(R.id.btn_login)
val Activity.tv_register_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_register_login)
val Fragment.tv_register_login: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_register_login)
val Activity.tv_forget_pwd_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_forget_pwd_login)
val Fragment.tv_forget_pwd_login: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_forget_pwd_login)
val Activity.iv_privacy_agree: android.widget.CheckBox get() = findViewById<android.widget.CheckBox>(R.id.iv_privacy_agree)
val Fragment.iv_privacy_agree: android.widget.CheckBox get() = requireView().findViewById<android.widget.CheckBox>(R.id.iv_privacy_agree)
val Activity.tv_agree_privacy: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_agree_privacy)
val Fragment.tv_agree_privacy: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_agree_privacy)
val Activity.tv_about_login: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_about_login)
val Fragment.tv_about_login: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_about_login)
