/*
 * Lists attached feedback media as thumbnails and marks videos with an overlay showing their
 * duration. Taps on each item's delete icon reach the adapter's child-click listener, as
 * registered in init.
 */
package com.quadanex.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.utils.DateUtils
import com.quadanex.mine.R
import com.quadanex.mine.bean.FeedbackImageBean

class FeedbackImageAdapter(data: MutableList<FeedbackImageBean>) : BaseQuickAdapter<FeedbackImageBean, BaseViewHolder>(R.layout.item_feedback_image_view,data){

    init {
        addChildClickViewIds(R.id.iv_item_del)
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackImageBean) {
        val mimeType = item.mimeType
        // Any MIME type containing "video", for example video/mp4, counts as a video. The time
        // text is written only for such items, and for all other items the overlay is hidden.
        if (mimeType.contains("video")) {
            holder.getView<TextView>(R.id.tv_time).text = DateUtils.getGapTime(item.time)
        }
        holder.getView<View>(R.id.ll_video).visibility = if (item.mimeType.contains("video")) View.VISIBLE else View.GONE
        // override(300) makes Glide decode the image at 300 by 300 pixels, which keeps thumbnails
        // small.
        Glide.with(context).load(item.path).override(300).into(holder.getView<ImageView>(R.id.iv_item_img))
    }

}
