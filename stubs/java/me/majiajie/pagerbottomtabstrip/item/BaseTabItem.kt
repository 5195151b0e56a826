// Replaces PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served); written from the app's calls, not from the library's source.
package me.majiajie.pagerbottomtabstrip.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One tab of a PageNavigationView. The navigation selects a tab when the tab's click listener fires and
 * shows the selection through [setChecked].
 */
abstract class BaseTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun setChecked(checked: Boolean)

    abstract fun setMessageNumber(number: Int)

    abstract fun setHasMessage(hasMessage: Boolean)

    abstract fun setTitle(title: String?)

    abstract fun setDefaultDrawable(drawable: Drawable)

    abstract fun setSelectedDrawable(drawable: Drawable)

    abstract fun getTitle(): String
}
