// What the kotlin-android-extensions plugin makes of layout/activity_manual_control.xml (written by build/gen-bindings.py).
package kotlinx.android.synthetic.main.activity_manual_control

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quadanex.rcvhome.R

val Activity.cv_view: com.quadanex.settings.ui.robot.RemoteControlView get() = findViewById<com.quadanex.settings.ui.robot.RemoteControlView>(R.id.cv_view)
/**
 * Throws without a fragment view; the plugin returns null.
 */
val Fragment.cv_view: com.quadanex.settings.ui.robot.RemoteControlView get() = requireView().findViewById<com.quadanex.settings.ui.robot.RemoteControlView>(R.id.cv_view)
