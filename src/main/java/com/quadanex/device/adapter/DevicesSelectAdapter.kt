/*
 * Binds each product in a device selection list to a row that shows its name and an image. Two
 * exact product names use images bundled with the app. Any other product has its photo URL loaded
 * by Glide with a 300 ms cross-fade.
 */
package com.quadanex.device.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ProductInfo
import com.quadanex.device.R
import me.hgj.jetpackmvvm.base.getAppContext

class DevicesSelectAdapter(data: MutableList<ProductInfo>) : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_devices_select, data) {
    override fun convert(helper: BaseViewHolder, item: ProductInfo) {
        val imageView = helper.getView<ImageView>(R.id.iv_item_robot_list)
        // The match is on the exact name string, so any change in spelling or accents falls
        // through to the network photo.
        when (item.name) {
            "Kärcher RCV 3" -> {
                imageView.setImageResource(R.mipmap.img_device_200sd)
            }
            "Kärcher RCV 5" -> {
                imageView.setImageResource(R.mipmap.img_device_350)
            }
            else -> {
                // The application context ties the load to the app's lifecycle rather than to the
                // hosting screen's.
                Glide.with(getAppContext())
                    .load(item.photoUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(imageView)
            }
        }
        helper.setText(R.id.tv_item_robot_list,item.name)
    }
}
