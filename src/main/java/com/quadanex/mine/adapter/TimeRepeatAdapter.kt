/*
 * Renders one repeat option per row with its name. isSelect sets the accent colour and a ticked
 * icon, or the primary text colour and an unticked icon.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.mine.R
import com.quadanex.mine.bean.RepeatItemBean

class TimeRepeatAdapter(data: MutableList<RepeatItemBean>) :
    BaseQuickAdapter<RepeatItemBean, BaseViewHolder>(R.layout.item_time_repeat, data) {

    override fun convert(holder: BaseViewHolder, item: RepeatItemBean) {
        holder.setText(R.id.tv_name,item.name)
        // Both colour and icon are set in either case, so a recycled row does not carry over the
        // previous item's selection look.
        holder.setTextColor(R.id.tv_name,if (item.isSelect) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(R.color.textColorPrimary))
        holder.setImageResource(R.id.iv_select,if(item.isSelect)  R.mipmap.ic_tick_slected else R.mipmap.ic_tick_unselect)
    }
}
