/*
 * Binds a row per share record. The user's name is decrypted with AesUtil and shown without a
 * leading "86-". The row also shows the shared device's name, a picture that fades in over 300 ms,
 * and a status label.
 */
package com.quadanex.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.common.utils.AesUtil
import com.quadanex.mine.R

import me.hgj.jetpackmvvm.base.appContext

/**
 * 共享用户列表
 */
class ShareUserListAdapter(data: MutableList<ShareHistoryBean>): BaseQuickAdapter<ShareHistoryBean, BaseViewHolder>(R.layout.item_share_user, data) {
    override fun convert(holder: BaseViewHolder, item: ShareHistoryBean) {
        setDeviceImage(item?.photoUrl, holder.getView(R.id.im_map_pic))
        // The decrypted value must be non-null because of the !! below; a null result throws while
        // binding.
        var decode = AesUtil.decrypt(item.username)

        // Example: "86-12345" is shown as "12345", and a name without that prefix is shown
        // unchanged.
        var replace = if (decode!!.startsWith("86-")) {
            decode.replace("86-", "")
        } else {
            decode
        }

        holder.setText(R.id.tv_user_name, replace)
        // name must be non-null here. Unlike in ShareHistoryAdapter, an empty name is written to
        // the view as empty text.
        setDeviceName(item?.name!!, holder.getView(R.id.tv_share_name))

        // A null status stays -1 and falls through to the waiting text, like 0 and any unlisted
        // value.
        var status = -1 //0：邀请中；1：接受；2：拒绝；
        if (item?.status != null) {
            status = item.status!!
        }
        holder.setText(R.id.tv_share_status,when(status){
            2->context.getString(R.string.share_share_refuse)
            1->context.getString(R.string.share_share_agree)
            else -> context.getString(R.string.share_share_wait_deals)
        })
    }
    private fun setDeviceImage(path: String?, imageView: ImageView) {
        Glide.with(appContext).load(path)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .into(imageView)

    }

    private fun setDeviceName(path: String, textView: TextView) {
        textView.text = path
    }
}
