/*
 * Caches the holder's child views by id in a SparseArray, so each id is searched with findViewById
 * once; getView casts the result unchecked to the caller's type.
 */
package com.quadanex.res.ui

import android.util.SparseArray
import android.view.View

class SuperViewHolder(itemView: View?) : com.github.jdsjlzx.view.SuperViewHolder(itemView!!) {
    private val views: SparseArray<View> = SparseArray()

    fun <T : View> getView(viewId: Int): T {
        var view: View? = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }
}
