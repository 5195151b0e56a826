/*
 * Lists first-level product categories by name. The isSelected flag on each ProductClassify picks
 * the text color, so the selection state lives in the data: callers must change isSelected and
 * refresh the row before the color changes.
 */
package com.quadanex.device.view.adp

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.ProductClassify
import com.quadanex.device.R

class ProductHeadAdapter(dataList: MutableList<ProductClassify>) : BaseQuickAdapter<ProductClassify, BaseViewHolder>(R.layout.item_level1_category, dataList) {
    override fun convert(holder: BaseViewHolder, item: ProductClassify) {
        holder.setText(R.id.level1Name, item.name)
        if (item.isSelected) {
            holder.setTextColor(R.id.level1Name, ContextCompat.getColor(context, R.color.textColorPrimary))
        } else {
            holder.setTextColor(R.id.level1Name, ContextCompat.getColor(context, R.color.color80FFFFFF))
        }
    }
}
