/*
 * Lists families by name and highlights the selected one with a tick and an accent text colour.
 * Implementing DraggableModule enables the adapter library's drag support for this list.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.FamilyDetail
import com.quadanex.mine.R
import androidx.core.content.ContextCompat
import me.hgj.jetpackmvvm.base.appContext

class HomeFamilyListAdapter(dataList: MutableList<FamilyDetail>) :
    BaseQuickAdapter<FamilyDetail, BaseViewHolder>(R.layout.item_family_list, dataList), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: FamilyDetail) {
        holder.setText(R.id.tvName, item.familyName)
        // The divider is hidden on every row.
        holder.setGone(R.id.viewLine, true)
        // Both branches set the tick and the text colour, so a recycled row never keeps the
        // previous item's selection styling.
        if (item.isSelect) {
            holder.setVisible(R.id.ivSelect, true)
            holder.setImageResource(R.id.ivSelect, R.mipmap.ic_tick_big)
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(appContext, R.color.color60AEC6))
        } else {
            holder.setGone(R.id.ivSelect, true)
            holder.setTextColor(R.id.tvName, ContextCompat.getColor(appContext, R.color.textColorPrimary))
        }
    }
}
