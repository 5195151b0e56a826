// What the kotlin-android-extensions plugin makes of layout/activity_clean_record.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_clean_record

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * Every read runs findViewById anew, while the plugin caches each found view per activity or
 * fragment; before a fragment has a view, requireView() throws, where the plugin returns null.
 */
val Activity.tv_record_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_back)
val Fragment.tv_record_back: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_back)
val Activity.tv_record_time_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_time_text)
val Fragment.tv_record_time_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_time_text)
val Activity.tv_record_clean_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_clean_text)
val Fragment.tv_record_clean_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_clean_text)
val Activity.tv_record_times_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_times_text)
val Fragment.tv_record_times_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_times_text)
val Activity.history_none_layout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.history_none_layout)
val Fragment.history_none_layout: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.history_none_layout)
val Activity.rv_record_list_view: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_record_list_view)
val Fragment.rv_record_list_view: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_record_list_view)
