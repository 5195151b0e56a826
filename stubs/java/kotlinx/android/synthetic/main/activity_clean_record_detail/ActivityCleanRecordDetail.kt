// What the kotlin-android-extensions plugin makes of layout/activity_clean_record_detail.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_clean_record_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

/**
 * There is no view cache here: each read calls findViewById again, whereas the plugin's synthetic
 * properties look a view up once and then reuse it.
 */
val Activity.tv_record_detail_back: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_detail_back)
val Fragment.tv_record_detail_back: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_detail_back)
val Activity.tv_record_time_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_time_text)
val Fragment.tv_record_time_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_time_text)
val Activity.tv_record_clean_text: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_record_clean_text)
val Fragment.tv_record_clean_text: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_record_clean_text)
val Activity.record_detail_map_image: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.record_detail_map_image)
val Fragment.record_detail_map_image: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.record_detail_map_image)
val Activity.fl_map_clean_detail: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_map_clean_detail)
val Fragment.fl_map_clean_detail: android.widget.FrameLayout get() = requireView().findViewById<android.widget.FrameLayout>(R.id.fl_map_clean_detail)
