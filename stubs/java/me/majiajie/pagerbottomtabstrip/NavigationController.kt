// Replaces PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served); written from the app's calls, not from the library's source.
package me.majiajie.pagerbottomtabstrip

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener

/**
 * The selection of a PageNavigationView's tabs: exactly one tab is checked (the first one at the start).
 * A click on another tab selects it and tells the listeners; a click on the selected tab changes nothing.
 */
class NavigationController internal constructor(private val items: List<BaseTabItem>) {

    private val listeners = ArrayList<SimpleTabItemSelectedListener>()

    private var selected = -1

    init {
        items.forEachIndexed { index, item -> item.setOnClickListener { setSelect(index, true) } }
        if (items.isNotEmpty()) {
            selected = 0
            items.forEachIndexed { index, item -> item.setChecked(index == 0) }
        }
    }

    fun addSimpleTabItemSelectedListener(listener: SimpleTabItemSelectedListener) {
        listeners += listener
    }

    /** Selects tab [index] (ignored when out of range or already selected); [listener]: tell the listeners. */
    fun setSelect(index: Int, listener: Boolean) {
        if (index !in items.indices || index == selected) return
        val old = selected
        if (old >= 0) items[old].setChecked(false)
        items[index].setChecked(true)
        selected = index
        if (listener) listeners.toList().forEach { it.onSelected(index, old) }
    }
}
