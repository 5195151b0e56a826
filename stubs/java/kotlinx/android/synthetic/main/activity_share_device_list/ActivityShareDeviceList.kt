// What the kotlin-android-extensions plugin makes of layout/activity_share_device_list.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_share_device_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

val Activity.tv_share_add: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_share_add)
val Fragment.tv_share_add: android.widget.TextView get() = requireView().findViewById<android.widget.TextView>(R.id.tv_share_add)
val Activity.ll_no_data: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_no_data)
val Fragment.ll_no_data: android.widget.LinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_no_data)
val Activity.rv_share_user_list: com.yanzhenjie.recyclerview.SwipeRecyclerView get() = findViewById<com.yanzhenjie.recyclerview.SwipeRecyclerView>(R.id.rv_share_user_list)
/**
 * requireView() throws when the fragment has no view; the plugin's getter returns null then.
 */
val Fragment.rv_share_user_list: com.yanzhenjie.recyclerview.SwipeRecyclerView get() = requireView().findViewById<com.yanzhenjie.recyclerview.SwipeRecyclerView>(R.id.rv_share_user_list)
