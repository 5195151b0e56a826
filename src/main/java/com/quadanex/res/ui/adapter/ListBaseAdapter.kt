/*
 * Abstract RecyclerView adapter that keeps its rows in a mutable list and inflates one layout per
 * row from the id a subclass supplies in layoutId. All binding goes to onBindItemHolder: a full
 * bind goes to the abstract two-argument hook, and a partial bind that carries payloads goes to
 * the payload hook, which does nothing unless overridden. setDataList, addAll, remove and clear
 * each pair a list change with the matching notify call, so the RecyclerView stays in step with
 * mDataList.
 */
package com.quadanex.res.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quadanex.res.ui.SuperViewHolder

abstract class ListBaseAdapter<T>(context: Context) :
	RecyclerView.Adapter<SuperViewHolder>() {
	var mDataList: MutableList<T> = ArrayList()
	protected var mContext: Context?
	protected var mInflater: LayoutInflater?
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
		val view: View = mInflater!!.inflate(layoutId, parent, false)
		return SuperViewHolder(view)
	}

	abstract val layoutId: Int
	override fun onBindViewHolder(
		holder: SuperViewHolder,
		position: Int,
		payloads: List<Any>
	) {
		// An empty payload list means a full rebind, so it is sent to the two-argument overload
		// rather than the payload hook.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position)
		} else {
			onBindItemHolder(holder, position, payloads)
		}
	}

	override fun onBindViewHolder(holder: SuperViewHolder, position: Int) {
		onBindItemHolder(holder, position)
	}

	override fun getItemCount(): Int {
		return mDataList.size
	}

	abstract fun onBindItemHolder(holder: SuperViewHolder, position: Int)
	open fun onBindItemHolder(
		holder: SuperViewHolder,
		position: Int,
		payloads: List<Any>?
	) {
	}

	open val dataList: List<T>
		get() = mDataList

	open fun setDataList(list: Collection<T>?) {
		mDataList.clear()
		mDataList.addAll(list!!)
		notifyDataSetChanged()
	}

	open fun addAll(list: Collection<T>) {
		val lastIndex = mDataList.size
		// addAll returns false for an empty collection, so nothing is notified then; with 5 rows
		// and 3 added, rows 5 to 7 are announced as inserted.
		if (mDataList.addAll(list)) {
			notifyItemRangeInserted(lastIndex, list.size)
		}
	}

	open fun remove(position: Int) {
		mDataList.removeAt(position)
		notifyItemRemoved(position)
		// Rows after the removed one shift down and must be rebound so that their positions
		// refresh; with 6 rows, removing row 2 leaves 5 and rebinds rows 2 to 4 (count 3).
		if (position != dataList.size) { // 如果移除的是最后一个，忽略
			notifyItemRangeChanged(position, mDataList.size - position)
		}
	}

	open fun clear() {
		mDataList.clear()
		notifyDataSetChanged()
	}

	/**
	 * Row callbacks of a list whose rows slide open a delete menu.
	 */
	interface onSwipeListener {
		fun onItemState(isExpend: Boolean)

		fun onClickItem(pos: Int)

		fun onDelete(pos: Int, holder: com.github.jdsjlzx.view.SuperViewHolder?)
	}

	init {
		mContext = context
		mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
	}
}
