/*
 * Binds each shared device to a row with its picture, name and a shared or unshared label. Rows
 * show an arrow in browse mode or a check box in edit mode, and each item's isSelected drives that
 * check box.
 */
package com.quadanex.mine.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.DeviceInfoResp
import com.quadanex.mine.R

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

import timber.log.Timber

/**
 * 共享设备列表
 */
class ShareDevicesAdapter(data: MutableList<DeviceInfoResp>): BaseQuickAdapter<DeviceInfoResp, BaseViewHolder>(R.layout.item_share_device, data) {
    /**
     * Read by convert on each bind; assigning it directly does not redraw rows already on screen,
     * while setEdit does.
     */
    var isItemEdit:Boolean=false

    override fun convert(holder: BaseViewHolder, item: DeviceInfoResp) {
        Timber.d("选项 $item")
        Glide.with(appContext).load(item.photoUrl).into(holder.getView<ImageView>(R.id.im_map_pic))
            holder.setText(R.id.tv_device_name, item.nickname)
        holder.setText(R.id.tv_share_status,if (item.isShare) context.getString(R.string.share_shared) else context.getString(R.string.share_unshare))

        if (isItemEdit) {
            holder.getView<View>(R.id.iv_share_select).visible()
            holder.getView<View>(R.id.iv_next_arrow).gone()
        } else {
            holder.getView<View>(R.id.iv_share_select).gone()
            holder.getView<View>(R.id.iv_next_arrow).visible()
        }
        // The check state is set even when the check box is hidden, so a recycled row does not
        // keep the check state of the item it showed before.
        holder.getView<CheckBox>(R.id.iv_share_select).isChecked = item.isSelected

    }

    fun setEdit(edit: Boolean) {
        isItemEdit = edit
        // A full rebind is needed because every visible row must swap its check box and arrow.
        notifyDataSetChanged()
    }
}
