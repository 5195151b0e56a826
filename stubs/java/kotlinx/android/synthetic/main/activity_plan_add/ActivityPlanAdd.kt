// What the kotlin-android-extensions plugin makes of layout/activity_plan_add.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_plan_add

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Unlike the plugin, nothing is cached, so every read walks the view tree with findViewById; the
 * Fragment getters also throw through requireView() when no view exists, where the plugin yields
 * null.
 */
val Activity.tv_plan_add_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plan_add_back)
val Fragment.tv_plan_add_back: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_add_back)
val Activity.tv_plan_add_save: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plan_add_save)
val Fragment.tv_plan_add_save: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_add_save)
val Activity.ll_plan_add_time: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_plan_add_time)
val Fragment.ll_plan_add_time: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_plan_add_time)
val Activity.tv_plan_add_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plan_add_time)
val Fragment.tv_plan_add_time: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_add_time)
val Activity.ll_plan_add_repeat: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_plan_add_repeat)
val Fragment.ll_plan_add_repeat: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_plan_add_repeat)
val Activity.tv_plan_add_repeat: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plan_add_repeat)
val Fragment.tv_plan_add_repeat: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plan_add_repeat)
val Activity.ll_clean_params: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_clean_params)
val Fragment.ll_clean_params: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_clean_params)
val Activity.tv_clean_params: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_clean_params)
val Fragment.tv_clean_params: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_clean_params)
val Activity.ll_delete_plan: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_delete_plan)
val Fragment.ll_delete_plan: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_delete_plan)
