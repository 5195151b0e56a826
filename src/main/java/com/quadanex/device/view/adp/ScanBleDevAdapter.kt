/*
 * Lists devices found by a Bluetooth scan, one row per ScanDev showing its product name, its MAC
 * in brackets and a product photo.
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

class ScanBleDevAdapter(dataList: MutableList<ScanDev>) : BaseQuickAdapter<ScanDev, BaseViewHolder>(R.layout.item_scan_ble_device, dataList), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ScanDev) {
        holder.setText(R.id.tvTitle, item.productName + "(" + item.mac + ")")
        val url = item.photoUrl
        // The image URL is photoUrl with Constant.ImagePath appended, and override(300) makes
        // Glide decode it at 300 by 300 pixels instead of the full source size.
        Glide.with(appContext).load(url + Constant.ImagePath)
            .override(300).into(holder.getView<ImageView>(R.id.ivScanDev))
    }
}
