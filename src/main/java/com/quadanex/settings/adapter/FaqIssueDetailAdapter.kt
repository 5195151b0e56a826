/*
 * Shows each FAQ detail record as one item_faq_issue_detail row, putting the record's question and
 * its result text, which serves as the answer, into two text views.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.settings.R
import com.quadanex.settings.bean.FaqDetailResp

class FaqIssueDetailAdapter(data: MutableList<FaqDetailResp.Record>) :
	BaseQuickAdapter<FaqDetailResp.Record, BaseViewHolder>(R.layout.item_faq_issue_detail, data) {
	override fun convert(holder: BaseViewHolder, item: FaqDetailResp.Record) {
		holder.setText(R.id.item_help_question, item.question)
		holder.setText(R.id.item_help_answer, item.result)
	}
}
