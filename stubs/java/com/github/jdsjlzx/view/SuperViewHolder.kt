// Replaces LRecyclerView (com.github.jdsjlzx, not served); written from the app's calls, not from the library's source.
package com.github.jdsjlzx.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of an adapter shown in an LRecyclerView. */
open class SuperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
