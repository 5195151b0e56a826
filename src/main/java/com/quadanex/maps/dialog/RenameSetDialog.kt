/*
 * Full-width dialog pinned to the bottom of the screen that lists the room names from a string
 * array resource; tapping a row makes it the only checked row, and the confirm button reports that
 * row's index and name. Selection lives in the isCheck flags of the RoomNameBean objects in names,
 * which the adapter draws. The three callbacks are plain fields read only when their event fires,
 * so they may be set before or after show. Neither button dismisses the dialog here; the callbacks
 * have to.
 */
package com.quadanex.maps.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.maps.R
import com.quadanex.maps.bean.RoomNameBean

/**
 * 房间名称选择框：预设名称列表（最后一项为自定义），选中一项后确定
 */
class RenameSetDialog(context: Context) : Dialog(context, R.style.RobotDialogBottom) {

    private val names = context.resources.getStringArray(R.array.maps_room_names).map { RoomNameBean(it) }
    private var onMapSelect: ((Int) -> Unit)? = null
    private var onNegative: (() -> Unit)? = null
    private var onPositive: ((Int, String) -> Unit)? = null

    /**
     * toMutableList copies the list but not the beans, so isCheck changes made through names show
     * up in these rows after a refresh.
     */
    private val adapter = object : BaseQuickAdapter<RoomNameBean, BaseViewHolder>(R.layout.item_room_name, names.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: RoomNameBean) {
            holder.setText(R.id.tv_room_name, item.name)
            holder.setTextColorRes(R.id.tv_room_name, if (item.isCheck) R.color.color_theme else R.color.color_black)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rename_set)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<RecyclerView>(R.id.rv_room_name).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RenameSetDialog.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            names.forEachIndexed { i, bean -> bean.isCheck = i == position }
            adapter.notifyDataSetChanged()
            // Fires on every row tap, before any confirmation, with the same position that is now
            // checked.
            onMapSelect?.invoke(position)
        }
        findViewById<TextView>(R.id.tv_room_name_cancel).setOnClickListener { onNegative?.invoke() }
        findViewById<TextView>(R.id.tv_room_name_ok).setOnClickListener {
            // 未选中名称时不回调
            val position = names.indexOfFirst { it.isCheck }
            if (position >= 0) onPositive?.invoke(position, names[position].name)
        }
    }

    fun setOnMapSelectListener(listener: (Int) -> Unit) {
        onMapSelect = listener
    }

    fun setOnNegativeListener(listener: () -> Unit) {
        onNegative = listener
    }

    fun setOnPositiveListener(listener: (Int, String) -> Unit) {
        onPositive = listener
    }
}
