/*
 * Shows consumables grouped by device in a sectioned list. Header items carry the device nickname,
 * family and room, and normal items show a consumable name with its remaining balance as a
 * percent. One family name is shared by all headers and is read when each header binds.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.MaterialDevBean
import com.quadanex.mine.R

class MaterialDevListAdapter(
    layoutResId: Int,
    sectionHeadResId: Int,
    dataList: MutableList<MaterialDevBean>
) :
    BaseSectionQuickAdapter<MaterialDevBean, BaseViewHolder>(sectionHeadResId, dataList) {

    private var familyName: String? = null

    init {
        setNormalLayout(layoutResId)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialDevBean) {
        // For example, a balance of 80 is shown as "80%".
        holder.setText(R.id.tv_percent, "${item.materialDevData.balance}%")
        holder.setText(R.id.tv_material, item.materialDevData.consumablesName)
    }

    override fun convertHeader(helper: BaseViewHolder, item: MaterialDevBean) {
        helper.setText(R.id.tv_material_title, item.materialDevData.nickname)
        helper.setText(R.id.tv_material_sub_title, "$familyName | ${item.materialDevData.roomName}")
    }

    /**
     * This does not rebind any rows, so call it before the data is shown or refresh the list
     * afterwards.
     */
    fun setFamilyName(familyName: String) {
        this.familyName = familyName
    }
}
