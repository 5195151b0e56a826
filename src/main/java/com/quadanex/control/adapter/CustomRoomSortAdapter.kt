/*
 * Lists only the room name of each CustomBean for reordering. Implementing DraggableModule lets
 * BaseQuickAdapter supply a drag module, so the host can turn on drag-to-sort for the rows.
 */
package com.quadanex.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

class CustomRoomSortAdapter(data: MutableList<CustomBean>) :
    BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_sort_list, data),
    DraggableModule {

    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        holder.setText(R.id.tv_custom_room_name, item.roomName)
    }
}
