/*
 * Lists feedback entries with a title, the question text and a "type | date" line. In edit mode
 * every row shows a selection checkbox; otherwise it shows a navigation arrow. setFeedbackEdit
 * changes the shared isItemEdit flag and rebinds every row, because convert reads the flag on each
 * bind.
 */
package com.quadanex.mine.adapter

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.databean.FeedbackRes
import com.quadanex.common.utils.DateUtils
import com.quadanex.mine.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class FeedbackListAdapter(data: MutableList<FeedbackRes>) : BaseQuickAdapter<FeedbackRes, BaseViewHolder>(R.layout.item_feedback_list_view,data){

    var isItemEdit: Boolean = false

    override fun convert(holder: BaseViewHolder, item: FeedbackRes) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_msg, item.question)
        // updateTime must be non-null; it is converted to a Long timestamp before formatting.
        holder.setText(R.id.tv_create_msg, "${item.questionType} | ${DateUtils.convertTimeStamp(item.updateTime!!.toLong())}")

        if (isItemEdit) {
            holder.getView<View>(R.id.iv_feedback_select).visible()
            holder.getView<View>(R.id.iv_next_arrow).gone()
        } else {
            holder.getView<View>(R.id.iv_feedback_select).gone()
            holder.getView<View>(R.id.iv_next_arrow).visible()
        }

        // This is set on every bind so a recycled row never keeps another item's check state; a
        // null isSelect counts as unchecked.
        holder.getView<CheckBox>(R.id.iv_feedback_select).isChecked = (item.isSelect == true)

    }

    fun setFeedbackEdit(edit: Boolean) {
        isItemEdit = edit
        notifyDataSetChanged()
    }

}
