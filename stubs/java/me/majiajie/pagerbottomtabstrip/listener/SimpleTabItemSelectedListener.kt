// Replaces PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip, not served); written from the app's calls, not from the library's source.
package me.majiajie.pagerbottomtabstrip.listener

/** Told when the selected tab changes: the new index and the one selected before. */
fun interface SimpleTabItemSelectedListener {
    fun onSelected(index: Int, old: Int)
}
