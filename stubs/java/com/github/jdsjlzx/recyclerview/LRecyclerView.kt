// Replaces LRecyclerView (com.github.jdsjlzx, not served); written from the app's calls, not from the library's source.
package com.github.jdsjlzx.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView for an LRecyclerViewAdapter, with the pull-to-refresh and load-more switches and colours
 * the app sets. The app switches both features off and registers no refresh or load-more listener, so no
 * refresh header or load-more footer is ever shown here: the switches and colours are kept, the rows are the
 * inner adapter's.
 */
class LRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Colours (resource ids) and line height (px) of the refresh header or the load-more footer. */
    private class StatusViewStyle(val indicatorColor: Int, val hintColor: Int, val backgroundColor: Int, val lineHeight: Int)

    private var headerStyle: StatusViewStyle? = null
    private var footerStyle: StatusViewStyle? = null
    private var isPullRefreshEnabled = true
    private var isLoadMoreEnabled = true

    /** Whether a refresh is under way: false from the start, and after each refreshComplete. */
    private var isRefreshing = false

    /** Items the last refresh brought, as reported to refreshComplete. */
    private var lastPageSize = 0

    fun setHeaderViewColor(indicatorColor: Int, hintColor: Int, backgroundColor: Int, lineHeight: Int) {
        headerStyle = StatusViewStyle(indicatorColor, hintColor, backgroundColor, lineHeight)
    }

    fun setFooterViewColor(indicatorColor: Int, hintColor: Int, backgroundColor: Int, lineHeight: Int) {
        footerStyle = StatusViewStyle(indicatorColor, hintColor, backgroundColor, lineHeight)
    }

    fun setPullRefreshEnabled(enabled: Boolean) {
        isPullRefreshEnabled = enabled
        if (!enabled) isRefreshing = false
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        isLoadMoreEnabled = enabled
    }

    /** Ends a refresh that brought [pageSize] items. */
    fun refreshComplete(pageSize: Int) {
        isRefreshing = false
        lastPageSize = pageSize
    }
}
