/*
 * Binds each `MapBean` to an `item_map_list` row. The name goes into `tv_item_name`, and the
 * current-map label is shown only for the bean flagged `isCurrentMap`.
 */
package com.quadanex.maps.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.maps.R
import com.quadanex.maps.bean.MapBean

class MapListAdapter(data: MutableList<MapBean>) :
    BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_map_list, data) {

    override fun convert(holder: BaseViewHolder, item: MapBean) {
        holder.setText(R.id.tv_item_name, item.name)
        // Both branches set visibility, so a recycled row never keeps a stale label.
        holder.getView<View>(R.id.tv_item_current)
            .visibility = if (item.isCurrentMap) View.VISIBLE else View.GONE
    }
}
