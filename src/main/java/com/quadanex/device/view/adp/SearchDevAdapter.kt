/*
 * Renders each ScanDev as a row with its product name and logo. DraggableModule lets the library
 * attach its drag and swipe support to this adapter.
 */
package com.quadanex.device.view.adp

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.utils.Constant
import com.quadanex.device.R
import me.hgj.jetpackmvvm.base.appContext

/**
 * 搜索到的设备adapter
 */
class SearchDevAdapter(dataList: MutableList<ScanDev>) :
    BaseQuickAdapter<ScanDev, BaseViewHolder>(R.layout.item_search_device, dataList), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ScanDev) {
        holder.setText(R.id.tvTitle, item.productName)
        val url = item.photoUrl
        // The logo URL is photoUrl plus Constant.ImagePath, and Glide decodes it at 300 pixels.
        Glide.with(appContext).load(url + Constant.ImagePath)
            .override(300)
            .into(holder.getView<ImageView>(R.id.ivDevLogo))
    }
}
