/*
 * Shows each device as a row with a title and a photo loaded by Glide. The title uses productName
 * and falls back to nickname when productName is null or empty.
 */
package com.quadanex.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.common.utils.Constant
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.base.appContext

class FeedbackDeviceAdapter(data: MutableList<DeviceInfoResp>) : BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(R.layout.item_feedback_device_view,data){

    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        holder.setText(R.id.tv_device_name, if (!TextUtils.isEmpty(item.productName)) item.productName else item.nickname)
        setImage(item.photoUrl, holder.getView(R.id.iv_device_image))
    }

    /**
     * Appends Constant.ImagePath to the photo URL. The launcher foreground shows while loading and
     * default_error shows if the load fails. Glide is bound to the application context, so the
     * load is not tied to an activity's lifecycle.
     */
    fun setImage(path: String, imageView: ImageView) {
        appContext.let {
            Glide.with(it)
                .load(path + Constant.ImagePath)
                .placeholder(R.mipmap.ic_launcher_foreground)
                .error(R.mipmap.default_error)
                .into(imageView)
        }
    }
}
