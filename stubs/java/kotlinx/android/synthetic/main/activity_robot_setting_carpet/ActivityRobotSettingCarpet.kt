// What the kotlin-android-extensions plugin makes of layout/activity_robot_setting_carpet.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_robot_setting_carpet

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Lookups repeat on every read instead of using the plugin's per-instance view cache, and a
 * Fragment getter throws via requireView() without a view rather than returning null as the plugin
 * does.
 */
val Activity.tv_carpet_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_carpet_back)
val Fragment.tv_carpet_back: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_carpet_back)
val Activity.sw_turbo_carpet_setting: android.widget.Switch get() = findViewById<android.widget.Switch>(R.id.sw_turbo_carpet_setting)
val Fragment.sw_turbo_carpet_setting: android.widget.Switch get() = requireView().findViewById<android.widget.Switch>(R.id.sw_turbo_carpet_setting)
val Activity.cl_avoid_carpet: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_avoid_carpet)
val Fragment.cl_avoid_carpet: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_avoid_carpet)
val Activity.sw_avoid_carpet_setting: android.widget.Switch get() = findViewById<android.widget.Switch>(R.id.sw_avoid_carpet_setting)
val Fragment.sw_avoid_carpet_setting: android.widget.Switch get() = requireView().findViewById<android.widget.Switch>(R.id.sw_avoid_carpet_setting)
val Activity.cl_display_carpet: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_display_carpet)
val Fragment.cl_display_carpet: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_display_carpet)
val Activity.sw_display_carpet_setting: android.widget.Switch get() = findViewById<android.widget.Switch>(R.id.sw_display_carpet_setting)
val Fragment.sw_display_carpet_setting: android.widget.Switch get() = requireView().findViewById<android.widget.Switch>(R.id.sw_display_carpet_setting)
