/*
 * Binds each privacy record to one row, copying its project, content, purpose, scene and info
 * strings unchanged into five text views.
 */
package com.quadanex.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.mine.R

class PersonInfoAdapter(data: MutableList<AppPrivacyResp>) : BaseQuickAdapter<AppPrivacyResp, BaseViewHolder>(R.layout.item_person_info,data){
    override fun convert(holder: BaseViewHolder, item: AppPrivacyResp) {
        holder.setText(R.id.rv_person_project, item.project)
        holder.setText(R.id.rv_person_content, item.content)
        holder.setText(R.id.rv_person_purpose, item.purpose)
        holder.setText(R.id.rv_person_sence, item.scene)
        holder.setText(R.id.rv_person_info, item.info)
    }
}
