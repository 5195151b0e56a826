/*
 * Lists languages with a blue tick on the selected one and a divider under every row except the
 * last.
 */
package com.quadanex.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.mine.R
import com.quadanex.mine.bean.LanguageItemBean

class SettingsLanguageAdapter(data: MutableList<LanguageItemBean>) : BaseQuickAdapter<LanguageItemBean, BaseViewHolder>(R.layout.item_language_view,data){

    override fun convert(holder: BaseViewHolder, item: LanguageItemBean) {
        holder.setText(R.id.tv_language_name, item.name)
        // Resource 0 clears the image, so unselected rows show no tick.
        holder.setImageResource(R.id.iv_select, if (item.isSelect) R.mipmap.ic_tick_blue else 0)
        // The last row is found by equality with the final element, so any earlier item equal to
        // that element also loses its divider.
        holder.getView<View>(R.id.lan_line).visibility = if(item == data[(data.size - 1)]) View.GONE else View.VISIBLE
    }

}
