/*
 * Shows each device's picture, loaded from photoUrl with Constant.ImagePath appended, with a
 * launcher-icon placeholder while loading and an error image if the load fails. When the list
 * holds exactly one device, its row is widened to the full screen width.
 */
package com.quadanex.mine.adapter

import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.Constant
import com.quadanex.mine.R
import com.luck.picture.lib.tools.ScreenUtils

import me.hgj.jetpackmvvm.base.appContext

/**
 * 共享设备列表
 */
class ShareMoreDeviceAdapter(data: MutableList<DeviceInfoResp>): BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(R.layout.item_more_device_view,data) {


    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        // The size is checked at each bind, so it reflects the list size at the moment the row is
        // bound.
        if (data.size==1){ // 只有一个设备的时候，占满屏幕
            val layoutParams = holder.getView<RelativeLayout>(R.id.llView).layoutParams
            layoutParams.width =
                ScreenUtils.getScreenWidth(context)
            holder.getView<RelativeLayout>(R.id.llView).layoutParams = layoutParams
        }
        setDeviceImage(item.photoUrl, holder.getView(R.id.tv_device_image))


    }
    fun setDeviceImage(path: String, imageView: ImageView) {
        // The suffix is joined to path as plain text before Glide loads it.
        Glide.with(appContext).load(path + Constant.ImagePath)
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.default_error)
            .into(imageView)

    }

}
