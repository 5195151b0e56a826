// Replaces LRecyclerView (com.github.jdsjlzx, not served); written from the app's calls, not from the library's source.
package com.github.jdsjlzx.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows an inner adapter's rows in an LRecyclerView: every call and every change notification of the inner
 * adapter is passed through, so the inner adapter works as if it were set directly.
 */
@Suppress("UNCHECKED_CAST")
class LRecyclerViewAdapter(innerAdapter: RecyclerView.Adapter<*>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inner = innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    private val forward = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
            notifyItemRangeChanged(positionStart, itemCount, payload)
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            for (i in 0 until itemCount) notifyItemMoved(fromPosition + i, toPosition + i)
        }
    }

    init {
        super.setHasStableIds(inner.hasStableIds())
        inner.registerAdapterDataObserver(forward)
    }

    /**
     * Count, positions and view types are the inner adapter's unchanged, whereas the library's
     * adapter adds rows for its header and footer views and shifts positions past them.
     */
    override fun getItemCount(): Int = inner.itemCount
    override fun getItemViewType(position: Int): Int = inner.getItemViewType(position)
    override fun getItemId(position: Int): Long = inner.getItemId(position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        inner.onCreateViewHolder(parent, viewType)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = inner.onBindViewHolder(holder, position)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        inner.onBindViewHolder(holder, position, payloads)
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = inner.onViewRecycled(holder)
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = inner.onFailedToRecycleView(holder)
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = inner.onViewAttachedToWindow(holder)
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = inner.onViewDetachedFromWindow(holder)
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = inner.onAttachedToRecyclerView(recyclerView)
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = inner.onDetachedFromRecyclerView(recyclerView)
}
