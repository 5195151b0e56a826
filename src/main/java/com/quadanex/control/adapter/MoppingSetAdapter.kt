/*
 * Renders each MoppingTipBean as a selectable tile whose label colour, icon and background all
 * depend on its check flag. The adapter only draws the state; it does not toggle check, so the
 * host must change the beans and rebind the rows to show a new selection.
 */
package com.quadanex.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.control.bean.MoppingTipBean
import timber.log.Timber

class MoppingSetAdapter(items: MutableList<MoppingTipBean>) :
    BaseQuickAdapter<MoppingTipBean, BaseViewHolder>(
        R.layout.item_mop, items
    ) {

    override fun convert(holder: BaseViewHolder, item: MoppingTipBean) {
        Timber.d("定制数据  $item ")
        holder.setText(R.id.item_mop_name_text, item.text)
        holder.setTextColor(
            R.id.item_mop_name_text,
            if (item.check) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(
                R.color.textColorPrimary
            )
        )
        // Checked tiles show resId and unchecked tiles show unCheckResId, so each bean must carry
        // both drawables.
        holder.setImageResource(
            R.id.iv_mop_select,
            if (item.check) item.resId else item.unCheckResId
        )
        // This runs after the colour call above on the same view, so theme and black are the
        // colours that end up shown.
        holder.setTextColor(
            R.id.item_mop_name_text,
            if (item.check) context.resources.getColor(R.color.color_theme) else context.resources.getColor(
                R.color.color_black
            )
        )
        // A checked tile gets the accent rounded background, and an unchecked one gets the black
        // outline.
        holder.setBackgroundResource(
            R.id.ll_all_item,
            if (item.check) R.drawable.bg_btn_corner_12_accent else R.drawable.btn_corner_sharp_black
        )

    }

}
