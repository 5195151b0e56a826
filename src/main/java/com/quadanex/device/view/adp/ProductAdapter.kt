/*
 * Renders a sectioned product list in which header rows and item rows come from the same
 * ProductBean list. For each entry the library calls either convertHeader or convert. Both row
 * kinds show product.productName, and only item rows load a photo.
 */
package com.quadanex.device.view.adp

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ProductBean
import com.quadanex.device.R
import me.hgj.jetpackmvvm.base.appContext

class ProductAdapter(layoutResId: Int, sectionHeadResId: Int, dataList: MutableList<ProductBean>) :
    BaseSectionQuickAdapter<ProductBean, BaseViewHolder>(
        sectionHeadResId,
        dataList
    ) {
    //sectionHeadResId 为分组Head的布局，layoutResId 为内容的布局

    init {
        // The superclass receives only the header layout, so the item layout has to be registered
        // here or item rows would have none.
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: ProductBean) {
        Glide.with(appContext).load(item.product.photoUrl).placeholder(R.mipmap.ic_launcher_foreground).into(holder.getView<ImageView>(R.id.ivDevImage))
        holder.setText(R.id.tvDevName, item.product.productName)
    }

    override fun convertHeader(helper: BaseViewHolder, item: ProductBean) {
        helper.setText(R.id.tvTitleName, item.product.productName)
        helper.setEnabled(R.id.llHeader, false)
    }
}
