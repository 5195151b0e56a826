/*
 * Binds each scanned BLE device to a row of item_ble_dev_view, labelling it with the device name,
 * or with its MAC address when the name is null or empty.
 */
package com.quadanex.res.dialog.adp

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.quadanex.res.R

class BleAdapter(data: MutableList<BleDevice>) :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_ble_dev_view, data) {

    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        //显示蓝牙名字还是mac地址
        holder.setText(
            R.id.txt_week_name,
            if (!TextUtils.isEmpty(item.name)) item.name else item.mac
        )
    }
}
