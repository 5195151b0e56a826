/*
 * Binds each row from mDataList and forwards taps, delete presses and swipe-state changes to the
 * one listener set through setOnClicksListener.
 */
package com.quadanex.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.main.R
import com.quadanex.res.ui.SuperViewHolder
import com.quadanex.res.ui.SwipeMenuView
import com.quadanex.res.ui.adapter.ListBaseAdapter

/**
 * Home's device rows: picture, name and online state; a tap opens the device, the row slides open
 * to a delete button.
 */
class HomeDevAdapter(context: Context?) : ListBaseAdapter<DeviceInfoResp?>(context!!) {

    /**
     * Until setOnClicksListener runs this is null and ?. drops every event.
     */
    private var mOnSwipeListener: onSwipeListener? = null

    override val layoutId: Int
        get() = R.layout.item_home_device

    fun setOnClicksListener(listener: onSwipeListener) {
        mOnSwipeListener = listener
    }

    override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
        // A null entry returns before any view is touched.
        val item = mDataList[position] ?: return
        holder.getView<TextView>(R.id.tv_dev_name).text = item.nickname
        // status 1 = online
        holder.getView<TextView>(R.id.tv_dev_state).setText(
            if (item.status == 1) R.string.home_device_online else R.string.home_device_offline
        )
        // Glide loads photoUrl into the icon; !! throws if mContext is null.
        Glide.with(mContext!!).load(item.photoUrl).into(holder.getView<ImageView>(R.id.iv_dev_icon))
        (holder.itemView as SwipeMenuView).onExpandStateChange = { mOnSwipeListener?.onItemState(it) }
        holder.getView<View>(R.id.rl_dev_content).setOnClickListener {
            // adapterPosition is read at tap time, so it follows later inserts and removals rather
            // than the position bound here.
            mOnSwipeListener?.onClickItem(holder.adapterPosition)
        }
        holder.getView<View>(R.id.tv_dev_delete).setOnClickListener {
            // The holder goes along so the listener can reach the row's views.
            mOnSwipeListener?.onDelete(holder.adapterPosition, holder)
        }
    }
}
