/*
 * Binds each FaqResp to one item_faq_list row, showing only its value text.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.cleanrobot.bean.FaqResp
import com.quadanex.settings.R

class FaqIssueListAdapter(data: MutableList<FaqResp>) :
	BaseQuickAdapter<FaqResp, BaseViewHolder>(R.layout.item_faq_list, data) {
	override fun convert(holder: BaseViewHolder, item: FaqResp) {
		holder.setText(R.id.item_help, item.value)
	}
}
