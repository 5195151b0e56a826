// Replaces PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served); written from the app's calls, not from the library's source.
package me.majiajie.pagerbottomtabstrip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * A row of tabs, declared in a layout and filled in code: custom().addItem(...)...build() lays the items out
 * side by side with equal widths and returns the controller of their selection.
 */
class PageNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun custom(): CustomBuilder = CustomBuilder()

    inner class CustomBuilder internal constructor() {
        private val items = ArrayList<BaseTabItem>()

        fun addItem(item: BaseTabItem): CustomBuilder = apply { items += item }

        /** Replaces what the view showed by the items added, in order. */
        fun build(): NavigationController {
            removeAllViews()
            val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            for (item in items) {
                (item.parent as? ViewGroup)?.removeView(item)
                row.addView(item, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            return NavigationController(items.toList())
        }
    }
}
