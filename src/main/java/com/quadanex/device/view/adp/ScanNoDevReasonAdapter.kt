/*
 * A plain RecyclerView adapter that lists reasons why no device was found, each shown as a title
 * and a subject line from ScanNoDevReason. The init block captures the inflater and the list from
 * the constructor arguments. The list is held by reference, so changes made to the caller's
 * backing list only show after a notify call.
 */
package com.quadanex.device.view.adp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quadanex.device.R
import com.quadanex.device.bean.ScanNoDevReason

class ScanNoDevReasonAdapter(
    context: Context,
    dataList: List<ScanNoDevReason>
) :
    RecyclerView.Adapter<ScanNoDevReasonAdapter.ScanDevViewHolder>() {
    private val mInflater: LayoutInflater
    private val mDataList: List<ScanNoDevReason>
    private val mContext: Context
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScanDevViewHolder {
        // Passing false for attachToRoot leaves adding the view to RecyclerView, while parent
        // still supplies the layout params.
        val itemView = mInflater.inflate(R.layout.item_scan_no_dev_reason, parent, false)
        return ScanDevViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: ScanDevViewHolder,
        position: Int
    ) {
        if (mDataList.isEmpty()) {
            return
        }
        // Position always lies within the list because getItemCount returns its size.
        val reason = mDataList[position]
        holder.tvTitle.text = reason.title
        holder.tvSubject.text = reason.subject
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    class ScanDevViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvSubject: TextView = itemView.findViewById(R.id.tvSubject)

    }

    init {
        mInflater = LayoutInflater.from(context)
        mDataList = dataList
        mContext = context
    }
}
