/*
 * Shows scanned devices grouped by product. Each ScanDev row carries a product name, a count of
 * matching devices and a photo, loaded as in the other scan adapters.
 */
package com.quadanex.device.view.adp

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.utils.Constant
import com.quadanex.device.R
import me.hgj.jetpackmvvm.base.appContext

class ScanDevAdapter(dataList: MutableList<ScanDev>) :
    BaseQuickAdapter<ScanDev, BaseViewHolder>(R.layout.item_scan_dev, dataList),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ScanDev) {
        holder.setText(R.id.tvDevName, item.productName)
        // The count badge appears only for two or more devices; for example, devCount 3 shows "3",
        // while 1 or 0 hides it. The else branch must set GONE because a recycled view may still
        // show the badge of an earlier row.
        if (item.devCount > 1) {
            holder.setText(R.id.tvDevNum, item.devCount.toString())
            holder.getView<View>(R.id.tvDevNum).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.tvDevNum).visibility = View.GONE
        }
        val url = item.photoUrl
        Glide.with(appContext).load(url + Constant.ImagePath)
            .override(300).into(holder.getView<ImageView>(R.id.ivScanDev))
    }
}
