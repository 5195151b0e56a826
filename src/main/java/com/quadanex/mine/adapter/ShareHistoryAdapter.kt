/*
 * Binds a share-history row with the device picture, the device name and a status label. The
 * label's text, colour, background and enabled state come from the invite status and the removed
 * flag. convert sets the text first, then setFamilyState styles it by status, then setShareState
 * may override that styling and, for removed 2, the text. The order of these calls therefore
 * decides what the label finally shows.
 */
package com.quadanex.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.connectDevice.ShareHistoryBean
import com.quadanex.mine.R

import me.hgj.jetpackmvvm.base.appContext

class ShareHistoryAdapter(data: MutableList<ShareHistoryBean>): BaseQuickAdapter<ShareHistoryBean, BaseViewHolder>(R.layout.item_share_history, data) {
    override fun convert(holder: BaseViewHolder, item: ShareHistoryBean) {
        Glide.with(appContext).load(item.photoUrl).into(holder.getView<ImageView>(R.id.im_map_pic))
        // A null or empty name leaves the name view untouched, so it keeps whatever text the
        // layout or an earlier bind gave it.
        if (item.name!=null) {
            setDeviceName(item.name!!, holder.getView(R.id.tv_name))
        }

        var status = -1 //0：邀请中；1：接受；2：拒绝；
        if (item?.status != null) {
            status = item.status!!
        }
        // Status 0, 3, null and any other unlisted value all map to the waiting text.
        holder.setText(R.id.tv_share_status,when(item?.status){
            3->context.getString(R.string.share_share_wait_deals)
            2->context.getString(R.string.share_share_refuse)
            1->context.getString(R.string.share_share_agree)
            else -> context.getString(R.string.share_share_wait_deals)
        })

        // Example: status 0 with removed 0 gives the waiting text in the accent colour on the
        // rounded background, enabled. Status 1 with removed 2 ends as the delete text in red,
        // disabled, because setShareState runs last.
        setFamilyState(item?.status,holder.getView<TextView>(R.id.tv_share_status))
        setShareState(item?.removed,holder.getView<TextView>(R.id.tv_share_status))
    }
    //1 解除共享 2用户主动删除
    private fun setShareState(removed: Int?, view: TextView) {
        // removed must be non-null or this throws. Values other than 1 and 2 keep the styling set
        // by setFamilyState.
        when (removed!!) {
            1 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.colorFF574B))
                view.background=null
                view.isEnabled=false

            }
            2 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.colorFF574B))
                view.background=null
                view.isEnabled=false
                view.text=context.getString(R.string.share_share_delete)
            }
        }
    }


    //0：邀请中；1：接受；2：拒绝；3:删除
    private fun setFamilyState(status: Int?, view: TextView) {
        // Only status 0 leaves the label enabled with a background, so only pending invites stay
        // tappable.
        when (status) {
            0 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.colorAccent))
                view.setBackgroundResource(R.drawable.bg_corner_8_deal_share)
                view.isEnabled=true

            }
            1 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.textColorPrimary))
                view.background=null
                view.isEnabled=false

            }
            2 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.textColorPrimary))
                view.background=null
                view.isEnabled=false
            }
            3 -> {
                view.setTextColor(ContextCompat.getColor(appContext,R.color.colorAccent))
                view.background=null
                view.isEnabled=false
            }

        }
    }
    /**
     * Empty names are skipped as well, leaving the view's earlier text in place.
     */
    private fun setDeviceName(name:String, textView: TextView) {
        if (!TextUtils.isEmpty(name)) {
            textView.text=name
        }

    }
}
