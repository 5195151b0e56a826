// What the kotlin-android-extensions plugin makes of layout/activity_plans.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_plans

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Each property looks its view up afresh on every read, while the plugin caches the view after the
 * first lookup.
 */
val Activity.tv_plans_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plans_back)
val Fragment.tv_plans_back: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plans_back)
val Activity.tv_plans_add: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_plans_add)
val Fragment.tv_plans_add: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_plans_add)
val Activity.disturb_enabled_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.disturb_enabled_text)
val Fragment.disturb_enabled_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.disturb_enabled_text)
val Activity.plan_none_layout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.plan_none_layout)
val Fragment.plan_none_layout: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.plan_none_layout)
val Activity.rv_plan_list_view: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_plan_list_view)
val Fragment.rv_plan_list_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_plan_list_view)
